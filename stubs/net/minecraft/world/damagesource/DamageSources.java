// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource playerAttack(Player player) { return new DamageSource(null, player, player); }
	public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(null, mob, mob); }
	/**
	 * A new object each call; Minecraft reuses one fall source.
	 */
	public DamageSource fall() { return new DamageSource(DamageTypeTags.IS_FALL, null, null); }
	public DamageSource inFire() { return new DamageSource(DamageTypeTags.IS_FIRE, null, null); }
	public DamageSource explosion(Entity source, Entity causingEntity) { return new DamageSource(DamageTypeTags.IS_EXPLOSION, source, causingEntity); }
	public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource(DamageTypeTags.IS_PROJECTILE, projectile, thrower); }
}
