// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
	/**
	 * Ignores its arguments, and the goal never moves the mob.
	 */
	public WaterAvoidingRandomStrollGoal(Mob mob, double speedModifier) {}
}
