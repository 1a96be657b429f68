// Stand-in for Minecraft.
package net.minecraft.world.phys;

import java.util.Optional;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public AABB inflate(double amount) { return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount); }
	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
	}
	public Optional<Vec3> clip(Vec3 start, Vec3 end) {
		double[] from = {start.x, start.y, start.z};
		double[] step = {end.x - start.x, end.y - start.y, end.z - start.z};
		double[] min = {minX, minY, minZ};
		double[] max = {maxX, maxY, maxZ};
		double enter = 0;
		double leave = 1;
		for (int axis = 0; axis < 3; axis++) {
			double a = (min[axis] - from[axis]) / step[axis];
			double b = (max[axis] - from[axis]) / step[axis];
			enter = Math.max(enter, Math.min(a, b));
			leave = Math.min(leave, Math.max(a, b));
		}
		return enter <= leave ? Optional.of(start.add(end.subtract(start).scale(enter))) : Optional.empty();
	}
}
