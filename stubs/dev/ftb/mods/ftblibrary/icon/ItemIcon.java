// Stand-in for FTB Library's ItemIcon.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.world.item.ItemStack;

public record ItemIcon(ItemStack stack) implements Icon {
	public static Icon getItemIcon(ItemStack stack) { return new ItemIcon(stack); }
}
