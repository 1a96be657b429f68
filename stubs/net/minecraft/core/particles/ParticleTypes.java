// Stand-in for Minecraft.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions();
	public static final ParticleOptions WAX_OFF = new ParticleOptions();
}
