// Stand-in for Create: Numismatics' Coin.
package dev.ithundxr.createnumismatics.content.backend;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public enum Coin {
	SPUR(1), BEVEL(8), SPROCKET(16), COG(64), CROWN(512), SUN(4096);
	private final int value;
	private final Item item = new Item(new Item.Properties());
	Coin(int value) {
		this.value = value;
		BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("numismatics", name().toLowerCase()), item);
	}
	public int toSpurs(int count) { return value * count; }
	public ItemStack asStack(int count) { return new ItemStack(item, count); }
}
