// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	private final AttributeSupplier attributes;
	public Item(Properties properties) { this.attributes = properties.attributes; }
	public AttributeSupplier getDefaultAttributeModifiers() { return attributes; }
	@Override
	public Item asItem() { return this; }
	public static class Properties {
		private AttributeSupplier attributes;
		public Properties attributes(AttributeSupplier attributes) { this.attributes = attributes; return this; }
	}
}
