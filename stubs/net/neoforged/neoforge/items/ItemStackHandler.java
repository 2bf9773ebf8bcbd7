// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

import java.util.Arrays;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
	private final ItemStack[] stacks;
	public ItemStackHandler(int size) {
		stacks = new ItemStack[size];
		Arrays.fill(stacks, ItemStack.EMPTY);
	}
	public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		ItemStack existing = stacks[slot];
		if (stack.isEmpty() || !existing.isEmpty() && existing.getItem() != stack.getItem()) { return stack; }
		// Caps each slot at 64; NeoForge uses the slot limit and the item's max stack size.
		int moved = Math.min(64 - existing.getCount(), stack.getCount());
		if (moved <= 0) { return stack; }
		if (!simulate) {
			stacks[slot] = new ItemStack(stack.getItem(), existing.getCount() + moved);
			onContentsChanged(slot);
		}
		return new ItemStack(stack.getItem(), stack.getCount() - moved);
	}
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack existing = stacks[slot];
		int moved = Math.min(amount, existing.getCount());
		if (moved <= 0) { return ItemStack.EMPTY; }
		if (!simulate) {
			stacks[slot] = new ItemStack(existing.getItem(), existing.getCount() - moved);
			onContentsChanged(slot);
		}
		return new ItemStack(existing.getItem(), moved);
	}
	protected void onContentsChanged(int slot) {}
	/**
	 * Uses its own keys, unlike NeoForge's Items list with Slot entries and Size.
	 */
	public CompoundTag serializeNBT(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		for (int slot = 0; slot < stacks.length; slot++) {
			if (!stacks[slot].isEmpty()) {
				tag.putString("id" + slot, BuiltInRegistries.ITEM.getKey(stacks[slot].getItem()).toString());
				tag.putLong("count" + slot, stacks[slot].getCount());
			}
		}
		return tag;
	}
	public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
		for (int slot = 0; slot < stacks.length; slot++) {
			stacks[slot] = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id" + slot))), (int) tag.getLong("count" + slot));
		}
	}
}
