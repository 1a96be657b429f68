// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceKey(ResourceLocation location) {
	public static ResourceKey create(String path) { return new ResourceKey(ResourceLocation.fromNamespaceAndPath("minecraft", path)); }
}
