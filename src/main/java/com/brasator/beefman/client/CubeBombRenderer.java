/*
 * Draws each cube bomb. The constructor bakes ClientModEvents.CUBE_BOMB_LAYER into a CubeBombModel
 * once per renderer. Each frame, render draws that model in a pushed pose raised to the entity's
 * middle, using the one texture in a cutout render type that does not cull back faces, and then
 * hands over to the base renderer.
 */
package com.brasator.beefman.client;

import com.brasator.beefman.BeefmanMod;
import com.brasator.beefman.entity.CubeBombEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CubeBombRenderer extends EntityRenderer<CubeBombEntity> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(BeefmanMod.MOD_ID, "textures/entity/cube_bomb.png");

	private final CubeBombModel model;

	public CubeBombRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.model = new CubeBombModel(context.bakeLayer(ClientModEvents.CUBE_BOMB_LAYER));
	}

	@Override
	public void render(CubeBombEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		// The entity's position is the bottom of its box; the cube is drawn 0.375 higher, at its middle.
		poseStack.translate(0.0D, 0.375D, 0.0D);
		// A colour of -1 sets all four ARGB channels to 255, so the texture is drawn untinted, and
		// NO_OVERLAY leaves out the hurt tint.
		this.model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(this.getTextureLocation(entity))), packedLight, OverlayTexture.NO_OVERLAY, -1);
		// Popping before super.render keeps the 0.375 lift off whatever the base renderer draws.
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation getTextureLocation(CubeBombEntity entity) {
		return TEXTURE;
	}
}
