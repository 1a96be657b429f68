// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

import java.util.*;
import java.util.stream.Stream;
import com.mojang.blaze3d.vertex.*;

public class ModelPart {
	public float x, y, z, xRot, yRot, zRot;
	private final List<float[]> cubes;
	private final Map<String, ModelPart> children;
	private final PartPose initialPose;
	public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose initialPose) {
		this.cubes = cubes;
		this.children = children;
		this.initialPose = initialPose;
		resetPose();
	}
	public ModelPart getChild(String name) { return children.get(name); }
	public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }
	public void resetPose() {
		x = initialPose.x();
		y = initialPose.y();
		z = initialPose.z();
		xRot = yRot = zRot = 0.0F;
	}
	public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int colour) {
		poseStack.pushPose();
		poseStack.last().pose().translate(x / 16.0F, y / 16.0F, z / 16.0F).rotateZYX(zRot, yRot, xRot);
		// Emits only the eight corners of each box, with colour but no texture, normal, light or
		// overlay, unlike Minecraft's textured quads.
		for (float[] cube : cubes) {
			for (int corner = 0; corner < 8; corner++) {
				consumer.addVertex(poseStack.last().pose(),
								(cube[0] + ((corner & 1) != 0 ? cube[3] : 0)) / 16.0F,
								(cube[1] + ((corner & 2) != 0 ? cube[4] : 0)) / 16.0F,
								(cube[2] + ((corner & 4) != 0 ? cube[5] : 0)) / 16.0F)
						.setColor(colour >> 16 & 255, colour >> 8 & 255, colour & 255, colour >>> 24);
			}
		}
		children.values().forEach(child -> child.render(poseStack, consumer, packedLight, packedOverlay, colour));
		poseStack.popPose();
	}
}
