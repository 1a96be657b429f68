/*
 * A monster that starts as an ordinary melee mob and escalates through numbered phases stored in
 * synced entity data. Most phase changes happen in hurt(). A near-lethal hit in phase 0 turns it
 * into a 60-health flyer (phase 1), and the public triggerGroundBarrierPhase() switches it into
 * shielded phase 2. Three non-projectile hits in phase 2 start phase 3, and a player hit during
 * the phase-4 dive moves it to phase 5 with 1 health. On the server, tick() picks a target, syncs
 * the target's id, updates the boss bar, and runs the movement for phases 1, 3 and 4; on clients
 * it only draws the phase-2 particles. Only the phase number is saved; both counters reset on
 * reload.
 */
package com.brasator.beefman.entity;

import com.brasator.beefman.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BeefmanEntity extends Monster {

    /**
     * Phase values are 0 ground mob, 1 orbiting flyer, 2 shielded, 3 rising, 4 diving, 5 after a
     * dive hit. The value is synced because the client branch of tick() reads it to draw
     * particles.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.defineId(BeefmanEntity.class, EntityDataSerializers.INT);
    /**
     * Entity id of the current target, or -1 when there is none. The server rewrites it every
     * tick, and getSyncedTarget turns it back into an entity on either side.
     */
    private static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.defineId(BeefmanEntity.class, EntityDataSerializers.INT);
    
    /**
     * Players are added in tick() once the phase is above 0. They are cleared in die(), in
     * remove(), and on every tick while the entity is dead.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.literal("Beefman Boss"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
    
    /**
     * Counts server ticks in phase 3. It is reset to 0 when phase 3 starts and again when it hands
     * over to phase 4.
     */
    private int slamTimer = 0;
    /**
     * Counts hits taken in phase 2 that are not projectiles; the third one ends the phase.
     */
    private int shieldHitCount = 0;

    public BeefmanEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(PHASE, 0);
        // The default of -1 is the "no target" value that getSyncedTarget checks for.
        builder.define(TARGET_ID, -1);
    }

    public int getBossPhase() { return this.entityData.get(PHASE); }

    public void setBossPhase(int phase) { this.entityData.set(PHASE, phase); }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Phase", this.getBossPhase());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag with no Phase key reads as 0, so the entity loads as the ground mob.
        this.setBossPhase(tag.getInt("Phase"));
    }

    @Override
    public void setTarget(LivingEntity target) {
        // Blocks every route to targeting another Beefman, whether it comes from a goal or from a
        // direct call.
        if (target instanceof BeefmanEntity) return;
        super.setTarget(target);
    }
    
    /**
     * Looks up the id in the local level, so this works on both client and server. Returns null
     * when the id is -1, when the entity is not loaded, or when it is not a LivingEntity.
     */
    public LivingEntity getSyncedTarget() {
        int id = this.entityData.get(TARGET_ID);
        if (id != -1) {
            Entity entity = this.level().getEntity(id);
            if (entity instanceof LivingEntity livingEntity) {
                return livingEntity;
            }
        }
        return null;
    }

    /**
     * These are the phase-0 stats only; entering phase 1 raises max health to 60 and knockback
     * resistance to 0.8 at runtime.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2D)
                .add(Attributes.FOLLOW_RANGE, 35.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, false));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));

        // Fights back against whatever hurt it except other Beefmen; otherwise targets players,
        // then villagers, then iron golems.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, BeefmanEntity.class));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // Together with the fall check in hurt, this means landing after a rise or a dive never
        // damages it.
        return false; 
    }

    @Override
    public void die(DamageSource cause) {
        // Clearing the boss bar here, and in remove(), keeps it from staying on players' screens
        // after the entity is gone.
        this.bossEvent.removeAllPlayers();
        super.die(cause);
    }

    @Override
    public void remove(RemovalReason reason) {
        this.bossEvent.removeAllPlayers();
        super.remove(reason);
    }

    /**
     * Turning gravity back on lets it land. Resetting the counter means exactly three new hits are
     * needed to reach phase 3.
     */
    public void triggerGroundBarrierPhase() {
        this.setBossPhase(2);
        this.setNoGravity(false);
        this.shieldHitCount = 0;
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ANVIL_PLACE, SoundSource.HOSTILE, 1.5F, 0.8F);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {

        // Fall, Beefman-caused and explosion damage are rejected before any phase logic runs, so
        // none of them can count as a shield hit or start a phase change. This also covers the
        // explosion the entity sets off itself at the end of its dive.
        if (source.is(DamageTypeTags.IS_FALL)) {
            return false;
        }
        // Ignore damage from Beefmen and from explosions
        if (source.getEntity() instanceof BeefmanEntity || source.getDirectEntity() instanceof BeefmanEntity) return false;
        if (source.is(DamageTypeTags.IS_EXPLOSION)) return false; 

        // --- PHASE 0 -> 1: near-lethal hit turns it into the flying boss ---
        if (this.getBossPhase() == 0) {
            // Uses health after the hit: at 20 health, a 19-damage hit leaves 1, which is at most
            // 2, so it converts to phase 1 instead of dying. Max health is raised before setHealth
            // because setHealth caps health at the current maximum.
            if (this.getHealth() - amount <= 2.0F) {
                this.setBossPhase(1);
                this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(60.0D);
                this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.8D);
                this.setHealth(60.0F);
                
                // With gravity off, the phase-1 orbit in tick() can steer it up and down freely.
                this.setNoGravity(true); 
                
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.0F, 1.0F);
                // Returning false cancels the triggering hit completely: no damage and no hurt
                // effects.
                return false;
            }
        }

        // --- PHASE 2: projectiles are reflected, three other hits start phase 3 ---
        else if (this.getBossPhase() == 2) {
            // A hit counts as a projectile if it has the projectile tag or comes from an arrow; it
            // is then reflected instead of damaging the boss. The shooter takes twice the damage
            // as a mob attack from this entity, so a 6-damage arrow deals 12 back. If the shooter
            // is not a LivingEntity, nothing is sent back.
            if (source.is(DamageTypeTags.IS_PROJECTILE) || source.getDirectEntity() instanceof AbstractArrow) {
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.SHIELD_BLOCK, SoundSource.HOSTILE, 1.5F, 1.2F);
                if (source.getEntity() instanceof LivingEntity attacker) {
                    attacker.hurt(damageSources().mobAttack(this), amount * 2.0F);
                }
                return false; 
            }

            // Every other hit that got past the earlier filters counts, and still deals normal
            // damage below. The third one switches to phase 3, restarts slamTimer and turns
            // gravity off for the rise.
            this.shieldHitCount++;
            if (this.shieldHitCount >= 3) {
                this.setBossPhase(3);
                this.slamTimer = 0;
                this.setNoGravity(true); 
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 1.5F, 1.0F);
            }
            return super.hurt(source, amount);
        }

        // --- PHASE 4: a player hit during the dive drops it to 1 health ---
        else if (this.getBossPhase() == 4) {
            // Only player-caused damage ends the dive; other damage falls through to the normal
            // path. On a player hit the damage amount is ignored: health is set to 1, gravity
            // returns and it is launched upward at 1 block per tick. Returning true without
            // calling super.hurt skips normal damage and knockback.
            if (source.getEntity() instanceof Player) {
                this.setBossPhase(5);
                this.setNoGravity(false); 
                
                this.setHealth(1.0F);
                this.setDeltaMovement(0, 1.0, 0); 
                
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ITEM_BREAK, SoundSource.HOSTILE, 2.0F, 0.5F);
                return true;
            }
        } 
        
        // --- PHASE 5 ---
        else if (this.getBossPhase() == 5) {
            // In phase 5 damage applies normally, so with 1 health the next hit that deals any
            // damage kills it.
            return super.hurt(source, amount);
        }

        // Handles phases 1 and 3, plus phase-0 hits that leave more than 2 health and phase-4 hits
        // not caused by a player.
        return super.hurt(source, amount);
    }

    @Override
    public void tick() {
        super.tick();

        // The client branch only draws effects; all AI, movement and phase changes happen in the
        // server branch.
        if (this.level().isClientSide) {
            if (this.getBossPhase() == 2) {
                // Eight points spaced 2π/8 (45°) apart circle at a radius of 1.5, moving 0.2
                // radians per tick. Their height bobs from 0.2 to 1.8 above the feet at twice that
                // speed.
                double time = this.tickCount * 0.2;
                for (int i = 0; i < 8; i++) {
                    double offset = (Math.PI * 2 * i) / 8;
                    double x = Mth.cos((float)(time + offset)) * 1.5;
                    double z = Mth.sin((float)(time + offset)) * 1.5;
                    double y = Mth.sin((float)(time * 2 + offset)) * 0.8 + 1.0;
                    this.level().addParticle(ParticleTypes.ELECTRIC_SPARK, this.getX() + x, this.getY() + y, this.getZ() + z, 0, 0, 0);
                    this.level().addParticle(ParticleTypes.WAX_OFF, this.getX() + x, this.getY() + y, this.getZ() + z, 0, 0, 0);
                }
            }
        } else {
            ServerLevel serverLevel = (ServerLevel) this.level(); 
            
            // The entity still ticks while playing its death animation, so the boss bar is cleared
            // here as well.
            if (!this.isAlive()) {
                this.bossEvent.removeAllPlayers();
                return;
            }

            // Target fallback order is the AI target, then the last attacker, then, in phases
            // above 0 only, the nearest player within 50 blocks.
            LivingEntity target = this.getTarget();
            if (target == null) target = this.getLastHurtByMob();
            
            if (target == null && this.getBossPhase() > 0) {
                target = serverLevel.getNearestPlayer(this, 50.0D);
            }

            // Syncs -1 instead of a Beefman's id, so code reading the synced target never sees
            // another Beefman.
            if (target != null && !(target instanceof BeefmanEntity)) {
                this.entityData.set(TARGET_ID, target.getId());
            } else {
                this.entityData.set(TARGET_ID, -1);
            }

            if (this.getBossPhase() > 0) {
                // Progress is health divided by max health, so 30 of 60 shows half a bar. Every
                // player in the level is added, not only nearby ones; the contains check stops
                // duplicates.
                this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
                for (ServerPlayer player : serverLevel.players()) {
                    if (!this.bossEvent.getPlayers().contains(player)) this.bossEvent.addPlayer(player);
                }

                // --- PHASE 1: orbit above the target ---
                if (this.getBossPhase() == 1 && target != null && !(target instanceof BeefmanEntity)) {
                    lockOnTarget(target); 
                    
                    // The orbit point is 15 blocks out horizontally and 6 above the target. The
                    // angle grows 0.05 radians per tick, so one full circle takes about 126 ticks.
                    double radius = 15.0;
                    double heightOffset = 6.0; 
                    double angle = this.tickCount * 0.05; 
                    
                    double targetX = target.getX() + Mth.cos((float)angle) * radius;
                    double targetZ = target.getZ() + Mth.sin((float)angle) * radius;
                    double targetY = target.getY() + heightOffset;

                    // This acts as a damped spring: 90% of the old velocity plus 8% of the gap to
                    // the orbit point, so a 10-block gap adds 0.8 per tick. hasImpulse flags the
                    // changed velocity for syncing to clients.
                    Vec3 moveVel = new Vec3(targetX, targetY, targetZ).subtract(this.position()).scale(0.08); 
                    this.setDeltaMovement(this.getDeltaMovement().scale(0.9).add(moveVel));
                    this.hasImpulse = true; 
                    
                    // --- CUBE FIRE ---
                    if (this.tickCount % 70 == 0) {
                        // 25% chance of a counter cube
                        boolean counterCube = this.random.nextFloat() < 0.25F; 
                        
                        // A counter cube is announced with a higher-pitched chime instead of the
                        // ghast shot. The flag is passed to CubeBombEntity, where it changes the
                        // cube's behaviour.
                        this.level().playSound(null, this.getX(), this.getY(), this.getZ(), 
                                counterCube ? SoundEvents.NOTE_BLOCK_CHIME.value() : SoundEvents.GHAST_SHOOT, 
                                SoundSource.HOSTILE, 1.2F, counterCube ? 1.8F : 1.0F);
                        
                        CubeBombEntity cubeBomb = new CubeBombEntity(this.level(), this, counterCube);
                        // Spawns the cube half a block below the boss's position.
                        cubeBomb.setPos(this.getX(), this.getY() - 0.5, this.getZ());

                        // Aims at the target's feet, tilted up by 0.35. For a target at the same
                        // height this gives a speed of about 0.75 × √1.1225 ≈ 0.79 blocks per
                        // tick.
                        Vec3 throwVec = target.position().subtract(this.position()).normalize().add(0, 0.35, 0);
                        cubeBomb.setDeltaMovement(throwVec.scale(0.75)); 

                        this.level().addFreshEntity(cubeBomb);
                    }
                }

                // --- PHASE 3: rise, hang, then start the dive ---
                if (this.getBossPhase() == 3) {
                    if (target != null && !(target instanceof BeefmanEntity)) {
                        lockOnTarget(target);
                    }
                    
                    this.slamTimer++;
                    // slamTimer goes up before this check. Values 1–34 rise at 1.4 per tick (about
                    // 47.6 blocks), and 35–54 hover in place with gravity off, with thunder at 36.
                    // At 55 it switches to phase 4.
                    if (this.slamTimer < 35) {
                        this.setDeltaMovement(0, 1.4, 0);
                    } else if (this.slamTimer < 55) {
                        this.setDeltaMovement(0, 0, 0); 
                        if (this.slamTimer == 36) {
                            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.HOSTILE, 2.0F, 1.2F);
                        }
                    } else {
                        this.setBossPhase(4);
                        this.slamTimer = 0;
                    }
                    this.hasImpulse = true;
                }

                // --- PHASE 4: dive at the target and explode on impact ---
                if (this.getBossPhase() == 4 && target != null && !(target instanceof BeefmanEntity)) {
                    lockOnTarget(target);
                    Vec3 diveVec = target.position().subtract(this.position()).normalize().scale(0.95);
                    this.setDeltaMovement(diveVec);
                    this.hasImpulse = true;
                    
                    if (this.onGround() || this.distanceTo(target) < 1.8) {
                        this.level().explode(this, this.getX(), this.getY(), this.getZ(), 4.0F, Level.ExplosionInteraction.MOB);
                        this.setBossPhase(1);
                    }
                }

            }
        }
    }

    /**
     * Mth.atan2 takes (dz, dx); subtracting 90° converts the angle to Minecraft yaw, where 0 faces
     * +Z: a target straight along +Z gives 90 − 90 = 0. Pitch is negated because negative pitch
     * looks up. Head and body are set as well so the model faces the target at once instead of
     * turning gradually.
     */
    private void lockOnTarget(LivingEntity target) {
        double dx = target.getX() - this.getX();
        double dy = target.getEyeY() - this.getEyeY();
        double dz = target.getZ() - this.getZ();
        double distXZ = Math.sqrt(dx * dx + dz * dz);
        
        float yawTarget = (float)(Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
        float pitchTarget = (float)(-(Mth.atan2(dy, distXZ) * Mth.RAD_TO_DEG));
        this.setYRot(yawTarget);
        this.setXRot(pitchTarget);
        this.yHeadRot = yawTarget; 
        this.yBodyRot = yawTarget; 
    }

    @Override protected SoundEvent getHurtSound(DamageSource damageSource) { return ModSounds.BEEFMAN_HURT.get(); }
    @Override protected SoundEvent getDeathSound() { return ModSounds.BEEFMAN_DEATH.get(); }
    /**
     * Plays the step sound at volume 0.15.
     */
    @Override protected void playStepSound(BlockPos pos, BlockState state) { this.playSound(ModSounds.BEEFMAN_STEP.get(), 0.15F, 1.0F); }
    
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        // Counts as a fire death if it is burning or the killing blow was fire damage. A fire
        // death drops 2 cooked beef; otherwise nextInt(2) adds 0 or 1, for 1–2 raw beef.
        boolean isFireDeath = this.isOnFire() || damageSource.is(DamageTypeTags.IS_FIRE);
        
        if (isFireDeath) {
            this.spawnAtLocation(new ItemStack(Items.COOKED_BEEF, 2));
        } else {
            int amount = 1 + this.random.nextInt(2);
            this.spawnAtLocation(new ItemStack(Items.BEEF, amount));
        }
    }
}
