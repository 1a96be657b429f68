// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;

public class Registries {
	public static final ResourceKey BLOCK = ResourceKey.create("block");
	public static final ResourceKey ITEM = ResourceKey.create("item");
	public static final ResourceKey ENTITY_TYPE = ResourceKey.create("entity_type");
	public static final ResourceKey SOUND_EVENT = ResourceKey.create("sound_event");
}
