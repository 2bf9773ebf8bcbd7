// Stand-in for Minecraft's Level; host: setBlockEntity, setPowered.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
	public final boolean isClientSide;
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final Set<BlockPos> powered = new HashSet<>();
	public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}
	/**
	 * True only for setPowered positions; Minecraft reads the six neighbours' redstone signals.
	 */
	public boolean hasNeighborSignal(BlockPos pos) { return powered.contains(pos); }
	public void setPowered(BlockPos pos) { powered.add(pos); }
}
