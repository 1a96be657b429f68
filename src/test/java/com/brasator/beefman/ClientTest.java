/*
 * Tests the mod's client code. Each test object boots the host, puts a fresh level and player on
 * the Minecraft instance, and clears the shared buffer source. render builds a registered renderer
 * through the host's context and returns the buffer for a given texture. frame runs chat commands,
 * clears the buffers, posts one level render stage event and returns the line buffer the debug
 * overlays draw into. The tests compare the recorded vertex positions and colours with values
 * worked out from the model, the camera and the entities.
 */
package com.brasator.beefman;

import static org.junit.jupiter.api.Assertions.*;

import com.brasator.beefman.client.*;
import com.brasator.beefman.entity.*;
import com.brasator.beefman.registry.ModEntityTypes;
import com.mojang.blaze3d.vertex.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.client.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest {
	private final Minecraft minecraft = Minecraft.getInstance();
	private final ServerLevel level = new ServerLevel();
	private final MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
	/**
	 * Overlay vertices are recorded relative to this camera, so a world point p shows up as p
	 * minus (1, 2, 3).
	 */
	private final Camera camera = new Camera(new Vec3(1, 2, 3));

	ClientTest() {
		ExampleHost.boot();
		minecraft.level = level;
		minecraft.player = new ServerPlayer(level);
		level.addFreshEntity(minecraft.player);
		// The buffer source is shared through the Minecraft instance, so it is emptied here to
		// keep leftovers from earlier tests out of the counts.
		buffers.buffers.clear();
	}

	/**
	 * Builds a new renderer from the provider registered for the type and draws the entity once
	 * with an identity pose. It then fetches the buffer for the given texture, relying on the
	 * buffer source to return the same consumer for an equal render type.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Entity> VertexConsumer render(EntityType<T> type, T entity, String texture) {
		((EntityRendererProvider<T>) ExampleHost.RENDERERS.renderers.get(type)).create(ExampleHost.CONTEXT).render(entity, 0, 0, new PoseStack(), buffers, 0);
		return buffers.getBuffer(RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath("beefman", texture)));
	}

	private VertexConsumer frame(RenderLevelStageEvent.Stage stage, String... commands) throws CommandSyntaxException {
		for (String command : commands) ExampleHost.DISPATCHER.execute(command, new CommandSourceStack(message -> {}));
		// The clear comes after the commands, so the returned buffer holds only what the handlers
		// drew for this single stage event.
		buffers.buffers.clear();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera));
		return buffers.getBuffer(RenderType.lines());
	}

	@Test
	void renderersDrawTheirPosedModelsWithTheirTextures() {
		BeefmanEntity beefman = ModEntityTypes.BEEFMAN.get().create(level);
		BeefmanModel posed = new BeefmanModel(ExampleHost.CONTEXT.bakeLayer(ClientModEvents.BEEFMAN_LAYER));
		posed.setupAnim(beefman, 0, 0, 0, 0, 0);
		VertexConsumer expected = new VertexConsumer();
		posed.renderToBuffer(new PoseStack(), expected, 0, 0, -1);
		assertEquals(48, expected.positions.size());
		// Equality with the identity-pose drawing means the Beefman renderer must pose the model
		// as setupAnim does with all-zero inputs and must add no transform of its own.
		assertEquals(expected.positions, render(ModEntityTypes.BEEFMAN.get(), beefman, "textures/entity/beefman.png").positions);
		// The single-box cube model yields 8 positions.
		assertEquals(8, render(ModEntityTypes.CUBE_BOMB.get(), ModEntityTypes.CUBE_BOMB.get().create(level), "textures/entity/cube_bomb.png").positions.size());
	}

	@Test
	void setupAnimBouncesOnTheGroundBobsInTheAirAndTurnsTheHead() {
		ModelPart root = ExampleHost.CONTEXT.bakeLayer(ClientModEvents.BEEFMAN_LAYER);
		ModelPart body = root.getChild("body");
		ModelPart head = body.getChild("head");
		BeefmanModel model = new BeefmanModel(root);
		BeefmanEntity beefman = ModEntityTypes.BEEFMAN.get().create(level);
		// Before any tick, body height is expected at 27 plus 0.8·sin(ageInTicks·0.15); age 10
		// gives 27 + sin(1.5)·0.8 ≈ 27.798. A head yaw of 60 degrees becomes -0.5236 radians.
		model.setupAnim(beefman, 0, 0, 10, 60, 0);
		assertEquals(27 + Mth.sin(1.5F) * 0.8F, body.y, 1e-5);
		assertEquals(-0.5236, head.yRot, 1e-3);
		assertEquals(0.5236, head.x, 1e-3);

		beefman.tick();
		// These parts are given stray values first, so the check below proves that setupAnim
		// resets them to 0 and -24 rather than keeping old values.
		body.zRot = 1;
		head.y = 5;
		model.setupAnim(beefman, 1, 1, 0, 0, 0);
		// After one tick the expected height is 24 plus 1.5·|sin(limbSwing)|; limbSwing 1 gives 24
		// + 0.8415·1.5 ≈ 25.262.
		assertEquals(24 + Math.abs(Mth.sin(1)) * 1.5F, body.y, 1e-5);
		assertEquals(List.of(0.0F, -24.0F), List.of(body.zRot, head.y));
	}

	@Test
	void debugOverlaysDrawTheConeAndTheBombPathWhileOn() throws CommandSyntaxException {
		BeefmanEntity boss = ModEntityTypes.BEEFMAN.get().create(level);
		// The same 19-point player hit that FightTest's inPhase uses to start the fight, so a boss
		// exists for the cone.
		boss.hurt(minecraft.player.damageSources().playerAttack(minecraft.player), 19);
		level.addFreshEntity(boss);
		level.tick();
		assertEquals(0, frame(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, "beefman debug cone OFF", "beefman debug cube_vel OFF").positions.size());
		// The cone is on, yet AFTER_PARTICLES draws nothing, so the cone is drawn only at
		// AFTER_TRANSLUCENT_BLOCKS.
		assertEquals(0, frame(RenderLevelStageEvent.Stage.AFTER_PARTICLES, "beefman debug cone ON").positions.size());
		VertexConsumer cone = frame(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
		// Each line segment adds two positions, so the cone is 49 segments.
		assertEquals((24 + 24 + 1) * 2, cone.positions.size());
		Vec3 apex = minecraft.player.position().add(0, 0.2, 0).subtract(camera.getPosition());
		// The last vertex is the apex: the player's position raised 0.2, minus the camera
		// position. Its colour 0xFFFFFF00 is opaque yellow in the consumer's ARGB packing.
		assertEquals(new Vector3f((float) apex.x, (float) apex.y, (float) apex.z), cone.positions.get(cone.positions.size() - 1));
		assertEquals(0xFFFFFF00, cone.colours.get(cone.colours.size() - 1));

		CubeBombEntity cube = ModEntityTypes.CUBE_BOMB.get().create(level);
		cube.setPos(20, 10, 20);
		cube.setDeltaMovement(0.5, 0, 0);
		level.addFreshEntity(cube);
		List<Vector3f> path = frame(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, "beefman debug cone OFF", "beefman debug cube_vel ON").positions;
		// The path starts at the cube, (20, 10, 20) minus the camera's (1, 2, 3).
		assertEquals(new Vector3f(19, 8, 17), path.get(0));
		Vector3f impact = new Vector3f();
		path.subList(path.size() - 8, path.size()).forEach(impact::add);
		// The last 8 path vertices are averaged, the camera offset is added back and y is lowered
		// by 0.05. The resulting world point must lie within 0.75 of where the ticked cube finally
		// disappears, so the drawn path predicts the real flight.
		impact.div(8).add(1, 2 - 0.05F, 3);
		while (!cube.isRemoved()) cube.tick();
		assertEquals(0, impact.distance((float) cube.getX(), (float) cube.getY(), (float) cube.getZ()), 0.75);
		// The debug flags are static, so the path overlay is switched off again to keep it out of
		// later tests.
		frame(RenderLevelStageEvent.Stage.AFTER_PARTICLES, "beefman debug cube_vel OFF");
	}

	@Test
	void phaseTwoBarrierSparksOnItsRingOnTheClient() {
		// The level built with true keeps the particles spawned in it in a list that the test
		// reads.
		Level client = new Level(true);
		BeefmanEntity beefman = ModEntityTypes.BEEFMAN.get().create(client);
		beefman.setBossPhase(1);
		beefman.tick();
		assertTrue(client.particles.isEmpty());
		beefman.setBossPhase(2);
		beefman.tick();
		// One phase 2 tick spawns 16 particles, 8 of them electric sparks; the phase 1 tick before
		// spawned none.
		assertEquals(16, client.particles.size());
		assertEquals(8, client.particles.stream().filter(particle -> particle.getKey() == ParticleTypes.ELECTRIC_SPARK).count());
		for (var particle : client.particles) {
			Vec3 offset = particle.getValue().subtract(beefman.position());
			// Only x and z are checked, so particles may sit at any height as long as they are on
			// the ring of radius 1.5.
			assertEquals(1.5, Math.hypot(offset.x, offset.z), 1e-5);
		}
	}
}
