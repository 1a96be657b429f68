// Stand-in for Minecraft.
package net.minecraft.world.item;

public class Items {
	public static final Item BEEF = new Item(new Item.Properties());
	public static final Item COOKED_BEEF = new Item(new Item.Properties());
}
