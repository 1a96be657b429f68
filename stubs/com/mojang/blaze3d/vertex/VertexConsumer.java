// Stand-in for Blaze3D.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class VertexConsumer {
	public final List<Vector3f> positions = new ArrayList<>();
	public final List<Integer> colours = new ArrayList<>();
	public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
		positions.add(pose.transformPosition(x, y, z, new Vector3f()));
		colours.add(-1);
		return this;
	}
	public VertexConsumer setColor(int red, int green, int blue, int alpha) {
		colours.set(colours.size() - 1, alpha << 24 | red << 16 | green << 8 | blue);
		return this;
	}
	/**
	 * Drops the normal, which Blaze3D's consumer writes.
	 */
	public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
