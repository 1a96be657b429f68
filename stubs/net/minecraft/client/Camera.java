// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 position) {
	public Vec3 getPosition() { return position; }
}
