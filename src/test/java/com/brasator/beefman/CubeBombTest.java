package com.brasator.beefman;

import static org.junit.jupiter.api.Assertions.*;

import com.brasator.beefman.entity.BeefmanEntity;
import com.brasator.beefman.entity.CubeBombEntity;
import com.brasator.beefman.registry.ModEntityTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CubeBombTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private BeefmanEntity boss;

    @BeforeEach
    void bossInPhaseOne() {
        ExampleHost.boot();
        level.addFreshEntity(player);
        boss = ModEntityTypes.BEEFMAN.get().create(level);
        boss.setPos(15, 6, 0);
        boss.hurt(player.damageSources().playerAttack(player), 19);
        level.addFreshEntity(boss);
        assertEquals(1, boss.getBossPhase());
    }

    // Thrown as the boss throws it, and ticked until it is gone.
    private CubeBombEntity throwCube(boolean counter, int ticksBeforeHitBack) {
        CubeBombEntity cube = new CubeBombEntity(level, boss, counter);
        cube.setPos(boss.getX(), boss.getY() - 0.5, boss.getZ());
        cube.setDeltaMovement(player.position().subtract(boss.position()).normalize().add(0, 0.35, 0).scale(0.75));
        level.addFreshEntity(cube);
        for (int tick = 0; tick < 200 && !cube.isRemoved(); tick++) {
            if (tick == ticksBeforeHitBack) assertTrue(cube.hurt(player.damageSources().playerAttack(player), 1));
            cube.tick();
        }
        assertTrue(cube.isRemoved());
        return cube;
    }

    @Test
    void plainCubeExplodesNearThePlayerAndSparesTheBoss() {
        CubeBombEntity cube = new CubeBombEntity(level, boss, false);
        assertFalse(cube.hurt(player.damageSources().playerAttack(player), 1), "a plain cube can't be hit back");
        throwCube(false, -1);
        assertTrue(player.getHealth() < 20.0F);
        assertEquals(60.0F, boss.getHealth());
        assertEquals(1, boss.getBossPhase());
    }

    @Test
    void counterCubeHitBackStartsPhaseTwoElseExplodes() {
        throwCube(true, 1);
        assertEquals(2, boss.getBossPhase());
        assertEquals(20.0F, player.getHealth(), "a countered cube does not explode");

        boss.setBossPhase(1);
        throwCube(true, -1);
        assertTrue(player.getHealth() < 20.0F);
        assertEquals(1, boss.getBossPhase());
    }
}
