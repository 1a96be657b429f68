/*
 * Drives the Beefman boss fight on a server level with one player. Each test object spawns a boss
 * from the spawn egg at (0, 0, 5) and adds the player. inPhase forces a boss into a phase,
 * throwCube plays out a phase 1 throw, and bossBar reads the private boss bar by reflection. The
 * assertions check phases, health, gravity, the last sound in the level's list, and item drops
 * that drops collects and then clears.
 */
package com.brasator.beefman;

import static org.junit.jupiter.api.Assertions.*;

import com.brasator.beefman.entity.*;
import com.brasator.beefman.registry.*;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FightTest {
	private final ServerLevel level = new ServerLevel();
	private final ServerPlayer player = new ServerPlayer(level);
	/**
	 * Field initialisers run before the constructor body, so spawn boots the host and the boss
	 * joins the level before the player does.
	 */
	private final BeefmanEntity boss = spawn(0, 0, 5);

	FightTest() {
		level.addFreshEntity(player);
	}

	private BeefmanEntity spawn(double x, double y, double z) {
		ExampleHost.boot();
		ItemStack egg = new ItemStack(ModItems.BEEFMAN_SPAWN_EGG, 1);
		// The type comes from the spawn egg rather than ModEntityTypes, so the cast also checks
		// that the egg makes a Beefman.
		BeefmanEntity beefman = (BeefmanEntity) ModItems.BEEFMAN_SPAWN_EGG.get().getType(egg).create(level);
		beefman.setPos(x, y, z);
		level.addFreshEntity(beefman);
		return beefman;
	}

	private DamageSource hit() {
		return player.damageSources().playerAttack(player);
	}

	// Phase 1 by a near-lethal hit; phase 5 by a player's hit during the dive.
	private BeefmanEntity inPhase(BeefmanEntity beefman, int phase) {
		// On a 20-health phase 0 boss this would leave 1; the near-lethal test below shows such a
		// hit turns it into a phase 1 boss at 60 health.
		beefman.hurt(hit(), 19);
		// At most phase 4 is set directly; phase 5 comes only from the player hit that follows
		// while the boss is in phase 4.
		beefman.setBossPhase(Math.min(phase, 4));
		if (phase == 5) beefman.hurt(hit(), 1);
		return beefman;
	}

	private SoundEvent lastSound() {
		return level.sounds.get(level.sounds.size() - 1);
	}

	private ServerBossEvent bossBar(BeefmanEntity beefman) throws ReflectiveOperationException {
		// The field is private and found by name, so renaming it breaks these tests at run time
		// rather than at compile time.
		var field = BeefmanEntity.class.getDeclaredField("bossEvent");
		field.setAccessible(true);
		return (ServerBossEvent) field.get(beefman);
	}

	private List<Object> drops() {
		// Flattens each dropped stack into item then count, such as [BEEF, 2], and removes the
		// item entities so the next call sees only new drops.
		List<Object> drops = level.entities.stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).flatMap(drop -> Stream.of(drop.getItem().getItem(), drop.getItem().getCount())).toList();
		level.entities.removeIf(ItemEntity.class::isInstance);
		return drops;
	}

	// Thrown from the phase 1 boss at the player as the boss throws it, and ticked until it is gone.
	private void throwCube(boolean counter) {
		inPhase(boss, 1).setPos(15, 6, 0);
		CubeBombEntity cube = new CubeBombEntity(level, boss, counter);
		cube.setPos(boss.getX(), boss.getY() - 0.5, boss.getZ());
		// The same aim the boss uses, as the phase one test checks: the unit direction to the
		// player, raised by 0.35, then scaled to 0.75.
		cube.setDeltaMovement(player.position().subtract(boss.position()).normalize().add(0, 0.35, 0).scale(0.75));
		level.addFreshEntity(cube);
		cube.tick();
		assertEquals(counter, cube.hurt(hit(), 1), "only a counter cube can be hit back");
		// The cube gets at most 200 ticks; the assertion below fails if it is still there.
		for (int tick = 0; tick < 200 && !cube.isRemoved(); tick++) cube.tick();
		assertTrue(cube.isRemoved());
	}

	@Test
	void plainCubeExplodesAtThePlayerAndSparesTheBoss() {
		throwCube(false);
		assertTrue(player.getHealth() < 20.0F);
		// The boss keeps phase 1 and its full 60 health, so the explosion that hurt the player
		// spared it.
		assertEquals(List.of(1, 60.0F), List.of(boss.getBossPhase(), boss.getHealth()));
	}

	@Test
	void counterCubeHitBackStartsPhaseTwo() {
		throwCube(true);
		// The returned cube reaches its owner and starts phase 2, and the player stays at 20, so
		// that hit made no explosion.
		assertEquals(List.of(2, 20.0F), List.of(boss.getBossPhase(), player.getHealth()));
	}

	@Test
	void spawnEggMakesAPhaseZeroMobThatNeverTargetsABeefman() {
		assertEquals(List.of(0, 5, 4), List.of(boss.getBossPhase(), boss.goalSelector.goals.size(), boss.targetSelector.goals.size()));
		boss.setTarget(spawn(3, 0, 3));
		// Another Beefman is refused even when set directly as the target.
		assertNull(boss.getTarget());
	}

	@Test
	void nearLethalHitMakesTheBossAndFallsExplosionsAndBeefmenNeverHurt() {
		assertTrue(boss.hurt(hit(), 5));
		assertEquals(List.of(0, 15.0F), List.of(boss.getBossPhase(), boss.getHealth()));
		// 5 damage left 15; 13 more would leave 2, so the hit is refused and the boss becomes
		// phase 1 with 60 health and max health, 0.8 knockback resistance and no gravity.
		assertFalse(boss.hurt(hit(), 13));
		assertEquals(List.of(1, 60.0F, 60.0F, 0.8, true), List.of(boss.getBossPhase(), boss.getHealth(), boss.getMaxHealth(),
				boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue(), boss.isNoGravity()));
		assertSame(SoundEvents.WITHER_SPAWN, lastSound());
		CompoundTag saved = new CompoundTag();
		boss.addAdditionalSaveData(saved);
		BeefmanEntity other = spawn(3, 0, 3);
		// The phase survives a save: the tag read into another Beefman gives it phase 1.
		other.readAdditionalSaveData(saved);
		assertEquals(1, other.getBossPhase());
		// Fall damage, explosions and another Beefman's attack each do nothing, even at 100
		// damage.
		for (DamageSource source : List.of(player.damageSources().fall(), player.damageSources().explosion(player, player), other.damageSources().mobAttack(other))) assertFalse(boss.hurt(source, 100));
		assertEquals(60.0F, boss.getHealth());
	}

	@Test
	void phaseOneFillsTheBarSteersToItsOrbitAndThrowsEverySeventiethTick() throws ReflectiveOperationException {
		inPhase(boss, 1).hurt(hit(), 30);
		level.tick();
		assertEquals(Set.of(player), bossBar(boss).getPlayers());
		// 30 of 60 health gone gives progress 30 / 60 = 0.5.
		assertEquals(0.5F, bossBar(boss).getProgress());
		float angle = (float) (boss.tickCount * 0.05);
		Vec3 orbitPoint = player.position().add(Mth.cos(angle) * 15.0, 6.0, Mth.sin(angle) * 15.0);
		// The orbit point is 15 blocks out from the player at angle tickCount·0.05 and 6 up, and
		// the velocity must be 0.08 of the offset to it; a point 10 blocks away gives 0.8 per
		// tick.
		assertEquals(0.0, orbitPoint.subtract(boss.position()).scale(0.08).distanceTo(boss.getDeltaMovement()), 1e-9);
		while (boss.tickCount < 70) {
			assertTrue(level.entities.stream().noneMatch(CubeBombEntity.class::isInstance));
			level.tick();
		}
		Vec3 aim = player.position().subtract(boss.position()).normalize().add(0, 0.35, 0).scale(0.75);
		// No cube exists before tick 70; the first throw is found near the boss with exactly
		// throwCube's aim.
		assertEquals(0.0, aim.distanceTo(level.getEntitiesOfClass(CubeBombEntity.class, boss.getBoundingBox().inflate(2)).get(0).getDeltaMovement()), 1e-9);
		assertTrue(List.of(SoundEvents.GHAST_SHOOT, SoundEvents.NOTE_BLOCK_CHIME.value()).contains(lastSound()));
	}

	@Test
	void phaseTwoReflectsProjectilesAndTheThirdOtherHitStartsPhaseThree() {
		inPhase(boss, 1).triggerGroundBarrierPhase();
		assertFalse(boss.isNoGravity());
		// A projectile hit of 4 is refused and sent back doubled: the boss stays at 60 and the
		// player drops from 20 to 12.
		assertFalse(boss.hurt(player.damageSources().thrown(null, player), 4));
		assertEquals(List.of(60.0F, 12.0F), List.of(boss.getHealth(), player.getHealth()));
		assertSame(SoundEvents.SHIELD_BLOCK, lastSound());
		boss.hurt(hit(), 1);
		boss.hurt(hit(), 1);
		assertEquals(2, boss.getBossPhase());
		boss.hurt(hit(), 1);
		// Two player hits keep phase 2; the third starts phase 3 and flight.
		assertEquals(List.of(3, true), List.of(boss.getBossPhase(), boss.isNoGravity()));
	}

	@Test
	void phaseThreeRisesHoversThundersAndDivesOnTickFiftyFive() {
		inPhase(boss, 3);
		for (int tick = 1; tick <= 55; tick++) {
			double y = boss.getY();
			int sounds = level.sounds.size();
			level.tick();
			// y rises 1.4 on each of ticks 2 to 35, which is 34 ticks or 47.6 blocks, and then
			// holds; thunder plays only on tick 36, and phase 4 starts on tick 55.
			assertEquals(tick >= 2 && tick <= 35 ? 1.4 : 0.0, boss.getY() - y, 1e-9, "tick " + tick);
			assertEquals(tick == 36, level.sounds.size() > sounds && lastSound() == SoundEvents.LIGHTNING_BOLT_THUNDER);
			assertEquals(tick < 55 ? 3 : 4, boss.getBossPhase());
		}
	}

	@Test
	void phaseFourDivesAndExplodesUnlessAPlayerHitsIt() {
		inPhase(boss, 4).setPos(0, 20, 0);
		level.tick();
		// From y 20, the first tick sets a dive speed of 0.95.
		assertEquals(0.95, boss.getDeltaMovement().length(), 1e-9);
		for (int tick = 0; tick < 40 && boss.getBossPhase() == 4; tick++) level.tick();
		// Within 40 ticks an unhit dive ends back in phase 1, with health still 60 and the player
		// hurt.
		assertEquals(List.of(1, 60.0F), List.of(boss.getBossPhase(), boss.getHealth()));
		assertTrue(player.getHealth() < 20.0F);
		BeefmanEntity diving = inPhase(spawn(0, 20, 0), 5);
		// A player's hit during the dive gives phase 5 at 1 health, an upward speed of 1.0, and
		// gravity back.
		assertEquals(List.of(5, 1.0F, 1.0, false), List.of(diving.getBossPhase(), diving.getHealth(), diving.getDeltaMovement().y, diving.isNoGravity()));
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
		// One or two raw beef, as a single stack.
		assertTrue(List.of(List.of(Items.BEEF, 1), List.of(Items.BEEF, 2)).contains(drops()));
		BeefmanEntity burning = inPhase(spawn(0, 0, 5), 5);
		burning.remainingFireTicks = 100;
		burning.hurt(hit(), 1);
		inPhase(spawn(0, 0, 5), 5).hurt(player.damageSources().inFire(), 1);
		// A burning boss and one killed by fire damage each drop 2 cooked beef.
		assertEquals(List.of(Items.COOKED_BEEF, 2, Items.COOKED_BEEF, 2), drops());

		BeefmanEntity removed = inPhase(spawn(0, 0, 5), 1);
		level.tick();
		removed.discard();
		// Discarding a boss that has shown its bar also removes every player from it.
		assertTrue(bossBar(removed).getPlayers().isEmpty());
		BeefmanEntity walker = spawn(0, 0, 5);
		walker.hurt(hit(), 1);
		assertSame(ModSounds.BEEFMAN_HURT.get(), lastSound());
		walker.setDeltaMovement(0.2, 0, 0);
		walker.tick();
		// A phase 0 Beefman plays its own hurt sound, and after a tick of moving at 0.2 its step
		// sound.
		assertSame(ModSounds.BEEFMAN_STEP.get(), lastSound());
	}

	@Test
	void beefSwordAddsATwelvePointPlayerHitOnBeefmenOnly() {
		Item sword = ModItems.BEEF_SWORD.get();
		assertEquals(6.0, sword.getDefaultAttributeModifiers().getValue(Attributes.ATTACK_DAMAGE));
		assertEquals(-2.4, sword.getDefaultAttributeModifiers().getValue(Attributes.ATTACK_SPEED), 1e-6);
		ItemStack stack = new ItemStack(sword, 1);
		ServerPlayer other = new ServerPlayer(level);
		inPhase(boss, 1).hurt(hit(), 7);
		assertTrue(ModItems.BEEF_SWORD.get().hurtEnemy(stack, boss, player));
		ModItems.BEEF_SWORD.get().hurtEnemy(stack, other, player);
		// The boss is at 60, less 7 from the hit, less 12 from the sword, giving 41; the other
		// player is not hurt by hurtEnemy and keeps 20.
		assertEquals(List.of(41.0F, 20.0F), List.of(boss.getHealth(), other.getHealth()));
		assertSame(player, boss.getLastHurtByMob());
	}
}
