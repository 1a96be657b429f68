// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class ThrowableProjectile extends Entity {
	private Entity owner;
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
	public Entity getOwner() { return owner; }
	public void setOwner(Entity owner) { this.owner = owner; }
	protected boolean canHitEntity(Entity entity) { return entity != owner && entity.isAlive(); }
	@Override
	public void tick() {
		super.tick();
		Vec3 from = position();
		// Block hits come from the stub Level.clip, which treats every point at y 0 or below as
		// solid.
		HitResult hit = level().clip(new ClipContext(from, from.add(getDeltaMovement()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		double nearest = Double.MAX_VALUE;
		for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(getDeltaMovement().length() + 1.0))) {
			Optional<Vec3> point = canHitEntity(entity) ? entity.getBoundingBox().inflate(0.3).clip(from, hit.getLocation()) : Optional.empty();
			if (point.isPresent() && from.distanceTo(point.get()) < nearest) {
				nearest = from.distanceTo(point.get());
				hit = new EntityHitResult(entity, point.get());
			}
		}
		setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
		if (hit.getType() != HitResult.Type.MISS) onHit(hit);
		setDeltaMovement(getDeltaMovement().scale(0.99));
		if (!isNoGravity()) setDeltaMovement(getDeltaMovement().subtract(0, 0.03, 0));
	}
	protected void onHit(HitResult result) {
		if (result instanceof EntityHitResult entityHit) { onHitEntity(entityHit); } else { onHitBlock((BlockHitResult) result); }
	}
	protected void onHitEntity(EntityHitResult result) {}
	protected void onHitBlock(BlockHitResult result) {}
}
