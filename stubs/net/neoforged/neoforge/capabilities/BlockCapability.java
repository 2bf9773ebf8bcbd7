// Stand-in for NeoForge's BlockCapability; host: getCapability.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.world.level.block.entity.*;

public class BlockCapability<T, C> {
	private final Map<BlockEntityType<?>, ICapabilityProvider<?, C, T>> providers = new HashMap<>();
	void register(BlockEntityType<?> type, ICapabilityProvider<?, C, T> provider) { providers.put(type, provider); }
	/**
	 * Keyed by block entity type; NeoForge also passes level and position.
	 */
	@SuppressWarnings("unchecked")
	public T getCapability(BlockEntity blockEntity, C context) {
		ICapabilityProvider<BlockEntity, C, T> provider = (ICapabilityProvider<BlockEntity, C, T>) providers.get(blockEntity.getType());
		return provider == null ? null : provider.getCapability(blockEntity, context);
	}
}
