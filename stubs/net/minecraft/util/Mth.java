// Stand-in for Minecraft.
package net.minecraft.util;

public class Mth {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;
	/**
	 * Exact here; Minecraft uses a sine table.
	 */
	public static float sin(float value) { return (float) Math.sin(value); }
	public static float cos(float value) { return (float) Math.cos(value); }
	public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
