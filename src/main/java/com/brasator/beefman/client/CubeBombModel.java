/*
 * Describes and draws the cube bomb's mesh. createBodyLayer defines a single part named "cube" on
 * a 64 by 32 texture, and the constructor takes that part from the baked root. setupAnim never
 * moves the part, so renderToBuffer draws the same static cube every frame, with whatever light,
 * overlay and colour the renderer passes in.
 */
package com.brasator.beefman.client;

import com.brasator.beefman.entity.CubeBombEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CubeBombModel extends EntityModel<CubeBombEntity> {
	private final ModelPart cube;

	public CubeBombModel(ModelPart root) {
		// The lookup only works because createBodyLayer registers the same "cube" name; renaming
		// one side without the other breaks the baked model.
		this.cube = root.getChild("cube");
	}

	/**
	 * One 12-pixel cube, the 0.75 block the entity type is sized to, centred on the origin.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The box spans -6 to 6 on every axis and reads its faces from texture offset 0,0; the
		// pose leaves it unmoved.
		partdefinition.addOrReplaceChild("cube", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -6.0F, -6.0F, 12.0F, 12.0F, 12.0F), PartPose.offset(0.0F, 0.0F, 0.0F));

		return LayerDefinition.create(meshdefinition, 64, 32);
	}

	@Override
	public void setupAnim(CubeBombEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		this.cube.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
