// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	private float health;
	private float lastHurt;
	private LivingEntity lastHurtByMob;
	public float attackAnim;
	public float yHeadRot;
	public float yBodyRot;
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		EntityAttributeCreationEvent.ATTRIBUTES.get(type).values.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
		this.health = getMaxHealth();
	}
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
	public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
	public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
	public float getAttackAnim(float partialTick) { return attackAnim; }
	public void addAdditionalSaveData(CompoundTag tag) {}
	public void readAdditionalSaveData(CompoundTag tag) {}
	@Override
	public boolean isAlive() { return super.isAlive() && health > 0.0F; }
	/**
	 * No armour, shield or knockback here; only the cooldown rule.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (!isAlive()) return false;
		boolean cooling = invulnerableTime > 10;
		if (cooling && amount <= lastHurt) return false;
		if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
		setHealth(health - (cooling ? amount - lastHurt : amount));
		if (!cooling) invulnerableTime = 20;
		lastHurt = amount;
		if (health > 0.0F) playSound(getHurtSound(source), 1.0F, 1.0F);
		else die(source);
		return true;
	}
	public void die(DamageSource source) {
		playSound(getDeathSound(), 1.0F, 1.0F);
		// recentlyHit means a player hit last, not Minecraft's hit timer.
		if (level() instanceof ServerLevel serverLevel) dropCustomDeathLoot(serverLevel, source, lastHurtByMob instanceof Player);
	}
	protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
	protected SoundEvent getHurtSound(DamageSource source) { return null; }
	protected SoundEvent getDeathSound() { return null; }
	/**
	 * Multiplies before subtracting 3 and never rounds; Minecraft subtracts first and rounds up.
	 */
	public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return fallDistance * multiplier > 3.0F && hurt(source, fallDistance * multiplier - 3.0F); }
	@Override
	public void tick() {
		super.tick();
		if (invulnerableTime > 0) invulnerableTime--;
		Vec3 motion = getDeltaMovement();
		// Ground is flat at y 0 here; Minecraft collides with blocks.
		if (!isNoGravity() && !onGround) motion = motion.subtract(0, 0.08, 0);
		double newY = getY() + motion.y;
		onGround = newY <= 0;
		if (onGround) { newY = 0; motion = new Vec3(motion.x, 0, motion.z); }
		setDeltaMovement(motion);
		setPos(getX() + motion.x, newY, getZ() + motion.z);
		if (onGround && (motion.x != 0 || motion.z != 0)) playStepSound(new BlockPos((int) getX(), -1, (int) getZ()), new BlockState());
	}
}
