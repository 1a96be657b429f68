package com.brasator.beefman;

import static org.junit.jupiter.api.Assertions.*;

import com.brasator.beefman.entity.BeefmanEntity;
import com.brasator.beefman.entity.CubeBombEntity;
import com.brasator.beefman.registry.ModItems;
import com.brasator.beefman.registry.ModSounds;

import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BeefmanFightTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final BeefmanEntity boss = spawn(0, 0, 5);

    BeefmanFightTest() {
        level.addFreshEntity(player);
    }

    private BeefmanEntity spawn(double x, double y, double z) {
        ExampleHost.boot();
        ItemStack egg = new ItemStack(ModItems.BEEFMAN_SPAWN_EGG, 1);
        BeefmanEntity beefman = (BeefmanEntity) ModItems.BEEFMAN_SPAWN_EGG.get().getType(egg).create(level);
        beefman.setPos(x, y, z);
        level.addFreshEntity(beefman);
        return beefman;
    }

    private DamageSource hit() {
        return player.damageSources().playerAttack(player);
    }

    private BeefmanEntity inPhase(BeefmanEntity beefman, int phase) {
        beefman.hurt(hit(), 19);
        beefman.setBossPhase(Math.min(phase, 4));
        if (phase == 5) beefman.hurt(hit(), 1);
        return beefman;
    }

    private SoundEvent lastSound() {
        return level.sounds.get(level.sounds.size() - 1);
    }

    private ServerBossEvent bossBar(BeefmanEntity beefman) throws ReflectiveOperationException {
        var field = BeefmanEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        return (ServerBossEvent) field.get(beefman);
    }

    private List<ItemStack> drops() {
        List<ItemStack> stacks = level.entities.stream().filter(ItemEntity.class::isInstance).map(entity -> ((ItemEntity) entity).getItem()).toList();
        level.entities.removeIf(ItemEntity.class::isInstance);
        return stacks;
    }

    @Test
    void spawnEggMakesAPhaseZeroMobThatNeverTargetsABeefman() {
        assertEquals(0, boss.getBossPhase());
        assertEquals(5, boss.goalSelector.goals.size());
        assertEquals(4, boss.targetSelector.goals.size());
        boss.setTarget(spawn(3, 0, 3));
        assertNull(boss.getTarget());
        boss.setTarget(player);
        assertSame(player, boss.getTarget());
    }

    @Test
    void nearLethalHitMakesTheBossAndFallsExplosionsAndBeefmenNeverHurt() {
        assertTrue(boss.hurt(hit(), 5));
        assertEquals(15.0F, boss.getHealth());
        assertEquals(0, boss.getBossPhase());
        assertFalse(boss.hurt(hit(), 13));
        assertEquals(1, boss.getBossPhase());
        assertEquals(60.0F, boss.getHealth());
        assertEquals(60.0F, boss.getMaxHealth());
        assertEquals(0.8, boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue());
        assertTrue(boss.isNoGravity());
        assertSame(SoundEvents.WITHER_SPAWN, lastSound());

        BeefmanEntity other = spawn(3, 0, 3);
        for (int phase = 0; phase <= 5; phase++) {
            boss.setBossPhase(phase);
            assertFalse(boss.hurt(player.damageSources().fall(), 100));
            assertFalse(boss.hurt(player.damageSources().explosion(player, player), 100));
            assertFalse(boss.hurt(other.damageSources().mobAttack(other), 100));
            assertEquals(60.0F, boss.getHealth());
        }
    }

    @Test
    void phaseOneFillsTheBarSteersToItsOrbitAndThrowsEverySeventhTick() throws ReflectiveOperationException {
        inPhase(boss, 1).setPos(0, 10, 0);
        boss.hurt(hit(), 30);
        level.tick();
        assertEquals(Set.of(player), bossBar(boss).getPlayers());
        assertEquals(0.5F, bossBar(boss).getProgress());
        float angle = (float) (boss.tickCount * 0.05);
        Vec3 orbitPoint = player.position().add(Mth.cos(angle) * 15.0, 6.0, Mth.sin(angle) * 15.0);
        assertEquals(0.0, orbitPoint.subtract(boss.position()).scale(0.08).distanceTo(boss.getDeltaMovement()), 1e-9);

        while (boss.tickCount < 70) {
            assertTrue(level.entities.stream().noneMatch(CubeBombEntity.class::isInstance));
            level.tick();
        }
        List<CubeBombEntity> cubes = level.getEntitiesOfClass(CubeBombEntity.class, boss.getBoundingBox().inflate(2));
        assertEquals(1, cubes.size());
        Vec3 aim = player.position().subtract(boss.position()).normalize().add(0, 0.35, 0).scale(0.75);
        assertEquals(0.0, aim.distanceTo(cubes.get(0).getDeltaMovement()), 1e-9);
        assertTrue(List.of(SoundEvents.GHAST_SHOOT, SoundEvents.NOTE_BLOCK_CHIME.value()).contains(lastSound()));
    }

    @Test
    void phaseTwoReflectsProjectilesAndTheThirdOtherHitStartsPhaseThree() {
        inPhase(boss, 1).triggerGroundBarrierPhase();
        assertFalse(boss.isNoGravity());
        assertFalse(boss.hurt(player.damageSources().thrown(null, player), 4));
        assertEquals(60.0F, boss.getHealth());
        assertEquals(12.0F, player.getHealth());
        assertSame(SoundEvents.SHIELD_BLOCK, lastSound());
        boss.hurt(hit(), 1);
        boss.hurt(hit(), 1);
        assertEquals(2, boss.getBossPhase());
        boss.hurt(hit(), 1);
        assertEquals(3, boss.getBossPhase());
        assertTrue(boss.isNoGravity());
    }

    @Test
    void phaseThreeRisesHoversThundersAndDivesOnTickFiftyFive() {
        inPhase(boss, 3);
        for (int tick = 1; tick <= 55; tick++) {
            double y = boss.getY();
            int sounds = level.sounds.size();
            level.tick();
            assertEquals(tick >= 2 && tick <= 35 ? 1.4 : 0.0, boss.getY() - y, 1e-9, "tick " + tick);
            assertEquals(tick == 36, level.sounds.size() > sounds && lastSound() == SoundEvents.LIGHTNING_BOLT_THUNDER);
            assertEquals(tick < 55 ? 3 : 4, boss.getBossPhase());
        }
    }

    @Test
    void phaseFourDivesAndExplodesUnlessAPlayerHitsIt() {
        inPhase(boss, 4).setPos(0, 20, 0);
        level.tick();
        assertEquals(0.95, boss.getDeltaMovement().length(), 1e-9);
        for (int tick = 0; tick < 40 && boss.getBossPhase() == 4; tick++) level.tick();
        assertEquals(1, boss.getBossPhase());
        assertTrue(player.getHealth() < 20.0F);
        assertEquals(60.0F, boss.getHealth());

        BeefmanEntity diving = inPhase(spawn(0, 20, 0), 4);
        assertTrue(diving.hurt(hit(), 5));
        assertEquals(5, diving.getBossPhase());
        assertEquals(1.0F, diving.getHealth());
        assertEquals(1.0, diving.getDeltaMovement().y);
        assertFalse(diving.isNoGravity());
    }

    @Test
    void phaseFiveDiesToTheNextHitEmptiesTheBarAndDropsBeef() throws ReflectiveOperationException {
        inPhase(boss, 5);
        level.tick();
        assertEquals(Set.of(player), bossBar(boss).getPlayers());
        boss.hurt(hit(), 1);
        assertFalse(boss.isAlive());
        assertTrue(bossBar(boss).getPlayers().isEmpty());
        assertSame(ModSounds.BEEFMAN_DEATH.get(), lastSound());
        ItemStack raw = drops().get(0);
        assertSame(Items.BEEF, raw.getItem());
        assertTrue(raw.getCount() == 1 || raw.getCount() == 2);

        BeefmanEntity burning = inPhase(spawn(0, 0, 5), 5);
        burning.remainingFireTicks = 100;
        burning.hurt(hit(), 1);
        BeefmanEntity burnt = inPhase(spawn(0, 0, 5), 5);
        burnt.hurt(player.damageSources().inFire(), 1);
        List<ItemStack> cooked = drops();
        assertEquals(2, cooked.size());
        for (ItemStack stack : cooked) {
            assertSame(Items.COOKED_BEEF, stack.getItem());
            assertEquals(2, stack.getCount());
        }

        BeefmanEntity removed = inPhase(spawn(0, 0, 5), 1);
        level.tick();
        assertFalse(bossBar(removed).getPlayers().isEmpty());
        removed.discard();
        assertTrue(bossBar(removed).getPlayers().isEmpty());

        BeefmanEntity walker = spawn(0, 0, 5);
        walker.hurt(hit(), 1);
        assertSame(ModSounds.BEEFMAN_HURT.get(), lastSound());
        walker.setDeltaMovement(0.2, 0, 0);
        walker.tick();
        assertSame(ModSounds.BEEFMAN_STEP.get(), lastSound());
    }

    @Test
    void beefSwordAddsATwelvePointPlayerHitOnBeefmenOnly() {
        Item sword = ModItems.BEEF_SWORD.get();
        assertEquals(6.0, sword.getDefaultAttributeModifiers().getValue(Attributes.ATTACK_DAMAGE));
        assertEquals(-2.4, sword.getDefaultAttributeModifiers().getValue(Attributes.ATTACK_SPEED), 1e-6);
        ItemStack stack = new ItemStack(sword, 1);
        assertTrue(ModItems.BEEF_SWORD.get().hurtEnemy(stack, boss, player));
        assertEquals(8.0F, boss.getHealth());
        assertSame(player, boss.getLastHurtByMob());
        ServerPlayer other = new ServerPlayer(level);
        ModItems.BEEF_SWORD.get().hurtEnemy(stack, other, player);
        assertEquals(20.0F, other.getHealth());
    }
}
