// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private static int nextId;
	private final int id = nextId++;
	private final EntityType<?> type;
	private final Level level;
	protected final SynchedEntityData entityData;
	protected final Random random = new Random();
	public int tickCount;
	public boolean hasImpulse;
	public int remainingFireTicks;
	public int invulnerableTime;
	protected boolean onGround;
	private boolean noGravity;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private RemovalReason removalReason;
	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		this.defineSynchedData(builder);
		this.entityData = builder.build();
	}
	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
	/**
	 * Only counts ticks; Minecraft's tick also handles fire, water and portals.
	 */
	public void tick() { tickCount++; }
	public boolean hurt(DamageSource source, float amount) { return false; }
	public int getId() { return id; }
	public Level level() { return level; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public double getEyeY() { return y + type.getHeight() * 0.85; }
	public Vec3 position() { return new Vec3(x, y, z); }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
	public boolean onGround() { return onGround; }
	public boolean isNoGravity() { return noGravity; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public AABB getBoundingBox() {
		double half = type.getWidth() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}
	public float distanceTo(Entity other) { return (float) position().distanceTo(other.position()); }
	public boolean isOnFire() { return remainingFireTicks > 0; }
	public boolean isAlive() { return removalReason == null; }
	public boolean isRemoved() { return removalReason != null; }
	public void remove(RemovalReason reason) { removalReason = reason; }
	public void discard() { remove(RemovalReason.DISCARDED); }
	/**
	 * A new set per call, not the level's shared one as in Minecraft.
	 */
	public DamageSources damageSources() { return new DamageSources(); }
	/**
	 * Always HOSTILE here; Minecraft uses the entity's sound source and skips silent entities.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		if (sound != null) level.playSound(null, x, y, z, sound, SoundSource.HOSTILE, volume, pitch);
	}
	protected void playStepSound(BlockPos pos, BlockState state) {}
	/**
	 * No empty-stack or client-side check and no height offset, unlike Minecraft.
	 */
	public ItemEntity spawnAtLocation(ItemStack stack) {
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		level.addFreshEntity(item);
		return item;
	}
	public enum RemovalReason {
		DISCARDED
	}
}
