// Stand-in for FTB Quests' RewardTypes.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.*;
import java.util.function.Supplier;
import dev.ftb.mods.ftblibrary.icon.Icon;
import net.minecraft.resources.ResourceLocation;

public class RewardTypes {
	public static final Map<ResourceLocation, RewardType> TYPES = new LinkedHashMap<>();
	/**
	 * Keeps neither id nor icon, unlike FTB Quests' RewardTypes.
	 */
	public static RewardType register(ResourceLocation id, RewardType.Provider provider, Supplier<Icon> iconSupplier) {
		RewardType type = new RewardType(provider);
		TYPES.put(id, type);
		return type;
	}
}
