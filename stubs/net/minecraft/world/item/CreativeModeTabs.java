// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
	public static final ResourceKey BUILDING_BLOCKS = ResourceKey.create("building_blocks");
	public static final ResourceKey COMBAT = ResourceKey.create("combat");
	public static final ResourceKey FOOD_AND_DRINKS = ResourceKey.create("food_and_drinks");
	public static final ResourceKey SPAWN_EGGS = ResourceKey.create("spawn_eggs");
}
