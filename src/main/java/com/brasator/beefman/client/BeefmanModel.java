/*
 * Defines the Beefman's cuboid model and poses it every frame from the entity's state.
 * createBodyLayer builds the mesh with the head, arms and legs as children of body, so moving or
 * turning body carries every limb. The constructor looks up the same parts by name, so those names
 * must match the mesh. setupAnim resets every pose and then switches between a ground gait driven
 * by limbSwing and an airborne idle driven by ageInTicks, with the attack swing added on top.
 */
package com.brasator.beefman.client;

import com.brasator.beefman.entity.BeefmanEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class BeefmanModel extends EntityModel<BeefmanEntity> {
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart left_arm;
	private final ModelPart right_arm;
	private final ModelPart left_leg;
	private final ModelPart right_leg;

	public BeefmanModel(ModelPart root) {
		this.body = root.getChild("body");
		this.head = this.body.getChild("head");
		this.left_arm = this.body.getChild("left_arm");
		this.right_arm = this.body.getChild("right_arm");
		this.left_leg = this.body.getChild("left_leg");
		this.right_leg = this.body.getChild("right_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Body pivot sits at y 24 and the other offsets are relative to it: legs at -8 hang from
		// -9 to 0, right below the body box that spans -21 to -8.
		PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -21.0F, -6.0F, 16.0F, 13.0F, 12.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
		// Head box spans y -29 to -21 relative to the body pivot, so it rests on top of the body
		// box.
		body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 25).addBox(-8.0F, -5.0F, -4.0F, 16.0F, 8.0F, 8.0F), PartPose.offset(0.0F, -24.0F, 0.0F));
		body.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(0, 41).addBox(3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.offset(5.0F, -19.0F, 0.0F));
		body.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(16, 41).addBox(-4.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.offset(-8.0F, -19.0F, 0.0F));
		body.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(32, 41).addBox(-0.9F, -1.0F, -1.0F, 2.0F, 9.0F, 2.0F), PartPose.offset(4.9F, -8.0F, 0.0F));
		body.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(40, 41).addBox(-1.1F, -1.0F, -1.0F, 2.0F, 9.0F, 2.0F), PartPose.offset(-3.9F, -8.0F, 0.0F));

		// The texOffs values above place each part's UV region inside this 64 by 64 texture.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(BeefmanEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		boolean isOnGround = entity.onGround();
		float pi = (float) Math.PI;

		// Swing progress runs from 0 to 1, so sin(progress * pi) rises to 1 at mid-swing and falls
		// back to 0, scaling the attack terms below.
		float swingProgress= entity.getAttackAnim(0);

		// Restores every part to its mesh pose, so any field not written below starts from the
		// createBodyLayer values each frame.
		this.body.getAllParts().forEach(ModelPart::resetPose);

		// Adds three things to the look pitch: a slow bob of ±0.1 rad and a -20 degree tilt at
		// mid-attack.
		this.head.xRot = headPitch * Mth.DEG_TO_RAD + (Mth.cos(ageInTicks * 0.1F) * 0.1F) + (-Mth.sin(swingProgress * pi) * 20.0F * Mth.DEG_TO_RAD);
		// Half the yaw becomes a sideways head shift and half, negated, a turn; netHeadYaw 40
		// gives x ≈ 0.35 and yRot = -20 degrees.
		this.head.x = netHeadYaw / 2.0F * Mth.DEG_TO_RAD;
		this.head.yRot = netHeadYaw / -2.0F * Mth.DEG_TO_RAD;
		this.head.z = (headPitch * Mth.DEG_TO_RAD) * -2 - (isOnGround ? Math.abs(Mth.sin(limbSwing + 0.5F)) : 0) * limbSwingAmount * 1.5F;

		float baseBodyY = 24.0F;
		// On the ground the offset is |sin(limbSwing)| * limbSwingAmount * 1.5, up to 1.5 at full
		// stride, and in the air it is 3 ± 0.8.
		this.body.y = baseBodyY + (isOnGround ? Math.abs(Mth.sin(limbSwing)) * (isOnGround ? limbSwingAmount : 1.0F) * 1.5F : 3.0F + (Mth.sin(ageInTicks * 0.15F) * 0.8F));

		// Pitch sways ±4 degrees in the air but only ±0.01 rad on the ground, plus a stride
		// wobble, a 9 degree lean at mid-attack (a tenth of the arm's 90), and 5 percent of head
		// pitch.
		this.body.xRot = (!isOnGround
				? Mth.sin(ageInTicks * 0.1F) * (4.0F * Mth.DEG_TO_RAD)
				: Mth.sin(ageInTicks * 0.1F) * (0.1F * 0.1F)) + (Mth.sin(ageInTicks) / (2.0F * pi)) * ((isOnGround ? limbSwingAmount : 0) * 0.75F) + (-0.1F * (-Mth.sin(swingProgress * pi) * 90.0F * Mth.DEG_TO_RAD)) + (headPitch * (0.05F * Mth.DEG_TO_RAD));
		this.body.yRot = (-netHeadYaw * (0.1F * Mth.DEG_TO_RAD));

		// In the air both legs hold -15 degrees and drift ±8 degrees out of phase; on the ground
		// they swing ±50 degrees in opposite directions.
		this.left_leg.xRot = (!isOnGround
				? -(15.0F * Mth.DEG_TO_RAD) + Mth.sin(ageInTicks * 0.12F) * (8.0F * Mth.DEG_TO_RAD)
				: Mth.sin(limbSwing) * 50.0F * limbSwingAmount * Mth.DEG_TO_RAD);
		this.right_leg.xRot = (!isOnGround
				? -(15.0F * Mth.DEG_TO_RAD) - Mth.sin(ageInTicks * 0.12F + 1.0F) * (8.0F * Mth.DEG_TO_RAD)
				: -Mth.sin(limbSwing) * 50.0F * limbSwingAmount * Mth.DEG_TO_RAD);

		// In the air the +20 and -20 degree terms cancel, leaving a ±6 degree drift. On the ground
		// each arm swings opposite the leg on its own side.
		this.left_arm.xRot = (!isOnGround
				? (20.0F * Mth.DEG_TO_RAD) + Mth.sin(ageInTicks * 0.1F + 2.0F) * (6.0F * Mth.DEG_TO_RAD) + (-20.0F * Mth.DEG_TO_RAD)
				: -Mth.sin(limbSwing) * 50.0F * limbSwingAmount * Mth.DEG_TO_RAD + Mth.sin(ageInTicks * 0.1F + 1.0F + pi / 2) * 0.05F);
		// The attack term applies in both branches and pitches the right arm by -90 degrees at
		// mid-swing.
		this.right_arm.xRot = (!isOnGround
				? (20.0F * Mth.DEG_TO_RAD) - Mth.sin(ageInTicks * 0.1F) * (6.0F * Mth.DEG_TO_RAD)
				: Mth.sin(limbSwing) * 50.0F * limbSwingAmount * Mth.DEG_TO_RAD + Mth.sin(ageInTicks * 0.1F + pi / 2) * 0.05F) + (-Mth.sin(swingProgress * pi) * 90.0F * Mth.DEG_TO_RAD);

		// Arms shift along z with ageInTicks, scaled by limbSwingAmount on the ground and zero in
		// the air.
		this.left_arm.z = Mth.sin(ageInTicks + 2.1F) * (isOnGround ? limbSwingAmount : 0.0F);
		this.right_arm.z = Mth.sin(ageInTicks + 0.1F) * (isOnGround ? limbSwingAmount : 0.0F);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Rendering body renders its children too, so this one call draws the whole model.
		this.body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
