// Stand-in for Minecraft.
package net.minecraft.world;

public abstract class BossEvent {
	/**
	 * Only RED exists here, where Minecraft defines seven bar colors.
	 */
	public enum BossBarColor {
		RED
	}
	public enum BossBarOverlay {
		PROGRESS
	}
}
