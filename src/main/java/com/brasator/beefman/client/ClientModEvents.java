/*
 * Client-side rendering setup for the mod. The outer class listens on the mod bus and binds the
 * Beefman and cube bomb entity types to their renderers and their models to layer locations. The
 * nested LevelRenderEvents draws world-space debug lines each frame, and static BeefmanDebug flags
 * decide which of them appear. One is a cone over the target of any nearby Beefman in a boss
 * phase. The other is a predicted flight path for each nearby cube bomb.
 */
package com.brasator.beefman.client;

import com.brasator.beefman.BeefmanMod;
import com.brasator.beefman.command.BeefmanDebug;
import com.brasator.beefman.entity.BeefmanEntity;
import com.brasator.beefman.entity.CubeBombEntity;
import com.brasator.beefman.registry.ModEntityTypes;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(modid = BeefmanMod.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    /**
     * Each location is passed both to registerLayerDefinition and to bakeLayer in its renderer,
     * which ties a model to its renderer.
     */
    public static final ModelLayerLocation BEEFMAN_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath(BeefmanMod.MOD_ID, "beefman"), "main"
    );
    public static final ModelLayerLocation CUBE_BOMB_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath(BeefmanMod.MOD_ID, "cube_bomb"), "main"
    );

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntityTypes.BEEFMAN.get(), BeefmanRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.CUBE_BOMB.get(), CubeBombRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(BEEFMAN_LAYER, BeefmanModel::createBodyLayer);
        event.registerLayerDefinition(CUBE_BOMB_LAYER, CubeBombModel::createBodyLayer);
    }

    /**
     * No bus is named, so this subscriber uses the default game bus, where RenderLevelStageEvent
     * fires.
     */
    @EventBusSubscriber(modid = BeefmanMod.MOD_ID, value = Dist.CLIENT)
    public static class LevelRenderEvents {
        @SubscribeEvent
        public static void onRenderLevelStage(RenderLevelStageEvent event) {
            // The event fires for several stages per frame, so drawing only at this one keeps the
            // lines from being emitted more than once.
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

            Minecraft mc = Minecraft.getInstance();
            // Both are needed for the entity searches; they are null on menus and while loading.
            if (mc.level == null || mc.player == null) return;

            PoseStack poseStack = event.getPoseStack();
            Vec3 cam = event.getCamera().getPosition();
            MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
            // Both overlays share this one line buffer, which is flushed once at the end.
            VertexConsumer builder = buffer.getBuffer(RenderType.lines());

            poseStack.pushPose();
            // The drawing code uses absolute world coordinates, so shifting by minus the camera
            // position makes them camera-relative; push and pop keep the shift from reaching other
            // rendering.
            poseStack.translate(-cam.x, -cam.y, -cam.z);

            if (BeefmanDebug.showCone) {
                // inflate(100) grows the player's box by 100 blocks on every side.
                for (BeefmanEntity beefman : mc.level.getEntitiesOfClass(BeefmanEntity.class, mc.player.getBoundingBox().inflate(100))) {
                    if (beefman.getBossPhase() > 0) {
                        LivingEntity target = beefman.getSyncedTarget();
                        if (target != null) drawInvertedOrbitCone(poseStack, builder, beefman, target);
                    }
                }
            }

            if (BeefmanDebug.showCubeVel) {
                for (CubeBombEntity bomb : mc.level.getEntitiesOfClass(CubeBombEntity.class, mc.player.getBoundingBox().inflate(100))) {
                    drawBombTrajectory(poseStack, builder, bomb, mc);
                }
            }

            poseStack.popPose();
            // Vertices were already transformed when they were added, so submitting the batch
            // after popPose draws them correctly.
            buffer.endBatch(RenderType.lines());
        }

        /**
         * Apex sits 0.2 above the target's feet, and a 24-point ring of radius 15 lies 6 blocks
         * above it. Spokes are drawn first, then ring edges, then a yellow line from one block
         * above the Beefman's feet to the apex.
         */
        private static void drawInvertedOrbitCone(PoseStack poseStack, VertexConsumer builder, BeefmanEntity beefman, LivingEntity target) {
            Vec3 apex = target.position().add(0, 0.2, 0);

            double orbitRadius = 15.0;
            double hoverHeight = 6.0;
            Vec3 topRingCenter = target.position().add(0, hoverHeight, 0);

            int segments = 24;
            Vec3[] ringPoints = new Vec3[segments];
            for (int i = 0; i < segments; i++) {
                // Angle steps by 15 degrees; i = 6 gives 90 degrees, a point 15 blocks toward +z
                // from the ring center.
                double angle = 2 * Math.PI * i / segments;
                double x = topRingCenter.x + Mth.cos((float)angle) * orbitRadius;
                double z = topRingCenter.z + Mth.sin((float)angle) * orbitRadius;
                ringPoints[i] = new Vec3(x, topRingCenter.y, z);
            }

            PoseStack.Pose pose = poseStack.last();

            for (int i = 0; i < segments; i++) {
                drawLine(pose, builder, apex, ringPoints[i], 180, 30, 30, 255);
            }

            for (int i = 0; i < segments; i++) {
                Vec3 p1 = ringPoints[i];
                // The modulo joins the last point back to point 0, closing the ring.
                Vec3 p2 = ringPoints[(i + 1) % segments];
                drawLine(pose, builder, p1, p2, 220, 40, 40, 255);
            }

            drawLine(pose, builder, beefman.position().add(0, 1, 0), apex, 255, 255, 0, 255);
        }

        // Steps the bomb's flight with drag and gravity until it hits a block or runs out of steps.
        private static void drawBombTrajectory(PoseStack poseStack, VertexConsumer builder, CubeBombEntity bomb, Minecraft mc) {
            Vec3 curr = bomb.position();
            Vec3 motion = bomb.getDeltaMovement();
            double gravity = 0.03;
            PoseStack.Pose pose = poseStack.last();

            // Caps the path at 60 segments, so a flight that never meets a block stops there.
            for (int step = 0; step < 60; step++) {
                Vec3 next = curr.add(motion);
                // Ray-casts each segment against block collision shapes, ignoring fluids, so the
                // path ends at the first block it would strike.
                HitResult hit = mc.level.clip(new ClipContext(
                        curr, next, ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE, bomb));

                // On a hit the final segment is cut at the hit point and a square marks the
                // impact.
                if (hit.getType() != HitResult.Type.MISS) {
                    drawLine(pose, builder, curr, hit.getLocation(), 255, 255, 255, 255);
                    drawImpactBox(pose, builder, hit.getLocation());
                    break;
                }
                drawLine(pose, builder, curr, next, 255, 255, 255, 255);
                curr = next;
                // Drag comes before gravity: starting motion (0.5, 0, 0) becomes (0.495, -0.03, 0)
                // for the next step.
                motion = motion.scale(0.99).subtract(0, gravity, 0);
            }
        }

        /**
         * Draws a 0.8-wide square outline centered on the impact, raised 0.05 so it sits clear of
         * the surface.
         */
        private static void drawImpactBox(PoseStack.Pose pose, VertexConsumer builder, Vec3 pos) {
            double size = 0.4;
            Vec3 p1 = pos.add(-size, 0.05, -size);
            Vec3 p2 = pos.add(size, 0.05, -size);
            Vec3 p3 = pos.add(size, 0.05, size);
            Vec3 p4 = pos.add(-size, 0.05, size);
            drawLine(pose, builder, p1, p2, 255, 255, 255, 255);
            drawLine(pose, builder, p2, p3, 255, 255, 255, 255);
            drawLine(pose, builder, p3, p4, 255, 255, 255, 255);
            drawLine(pose, builder, p4, p1, 255, 255, 255, 255);
        }

        /**
         * Adds one segment as two vertices. The lines render type pairs consecutive vertices, so
         * every call adds both. Its vertex format needs a normal, which is fixed to +y here.
         */
        private static void drawLine(PoseStack.Pose pose, VertexConsumer builder, Vec3 start, Vec3 end, int r, int g, int b, int a) {
            builder.addVertex(pose.pose(), (float) start.x, (float) start.y, (float) start.z).setColor(r, g, b, a).setNormal(pose, 0, 1, 0);
            builder.addVertex(pose.pose(), (float) end.x, (float) end.y, (float) end.z).setColor(r, g, b, a).setNormal(pose, 0, 1, 0);
        }
    }
}
