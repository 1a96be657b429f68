// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * These carry no defaults, whereas Minecraft's max health defaults to 20.
 */
public class Attributes {
	public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute());
	public static final Holder<Attribute> ATTACK_SPEED = new Holder<>(new Attribute());
	public static final Holder<Attribute> FOLLOW_RANGE = new Holder<>(new Attribute());
	public static final Holder<Attribute> KNOCKBACK_RESISTANCE = new Holder<>(new Attribute());
	public static final Holder<Attribute> MAX_HEALTH = new Holder<>(new Attribute());
	public static final Holder<Attribute> MOVEMENT_SPEED = new Holder<>(new Attribute());
}
