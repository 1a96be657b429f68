// Stand-in for Minecraft.
package net.minecraft.tags;

/**
 * Strings here, not Minecraft's TagKeys.
 */
public class DamageTypeTags {
	public static final String IS_EXPLOSION = "is_explosion";
	public static final String IS_FALL = "is_fall";
	public static final String IS_FIRE = "is_fire";
	public static final String IS_PROJECTILE = "is_projectile";
}
