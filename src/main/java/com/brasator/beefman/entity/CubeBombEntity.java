package com.brasator.beefman.entity;

import com.brasator.beefman.registry.ModEntityTypes;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Thrown by the boss in phase 1, with the projectile's own drag and gravity that the trajectory
 * preview assumes. A counter cube can be hit back by a player; back at its owner it starts phase 2.
 */
public class CubeBombEntity extends ThrowableProjectile {
    private boolean counter;
    private boolean countered;

    public CubeBombEntity(EntityType<? extends CubeBombEntity> entityType, Level level) {
        super(entityType, level);
    }

    public CubeBombEntity(Level level, BeefmanEntity owner, boolean counter) {
        super(ModEntityTypes.CUBE_BOMB.get(), level);
        this.setOwner(owner);
        this.counter = counter;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    // A player's hit turns a counter cube toward its owner at the speed it had.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!this.counter || this.countered || !(source.getEntity() instanceof Player)) return false;
        this.countered = true;
        double speed = this.getDeltaMovement().length();
        this.setDeltaMovement(this.getOwner().position().subtract(this.position()).normalize().scale(speed));
        return true;
    }

    // Cubes pass through every Beefman, except that a countered cube can hit only its owner.
    @Override
    protected boolean canHitEntity(Entity entity) {
        if (this.countered) return entity == this.getOwner();
        return !(entity instanceof BeefmanEntity) && super.canHitEntity(entity);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (result.getEntity() instanceof BeefmanEntity owner) {
            owner.triggerGroundBarrierPhase();
            this.discard();
        } else {
            this.explode();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        this.explode();
    }

    // Power 2, with the cube as the source. The boss ignores explosions, so its cubes never hurt it.
    private void explode() {
        this.level().explode(this, this.getX(), this.getY(), this.getZ(), 2.0F, Level.ExplosionInteraction.MOB);
        this.discard();
    }
}
