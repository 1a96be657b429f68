// Stand-in for Minecraft.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
	public BlockHitResult(Vec3 location) { super(location, Type.BLOCK); }
}
