// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.*;

public class Level {
	public final boolean isClientSide;
	public final List<Entity> entities = new ArrayList<>();
	public final List<SoundEvent> sounds = new ArrayList<>();
	public final List<Map.Entry<ParticleOptions, Vec3>> particles = new ArrayList<>();
	public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	public Entity getEntity(int id) { return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.getBoundingBox().intersects(box)).toList();
	}
	public Player getNearestPlayer(Entity from, double range) {
		return getEntitiesOfClass(Player.class, from.getBoundingBox().inflate(range)).stream().filter(player -> player.distanceTo(from) <= range)
				.min(Comparator.comparingDouble(player -> player.distanceTo(from))).orElse(null);
	}
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		particles.add(Map.entry(particle, new Vec3(x, y, z)));
	}
	/**
	 * Hurts only nearby living entities and breaks no blocks, unlike Minecraft.
	 */
	public void explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
		Vec3 centre = new Vec3(x, y, z);
		for (LivingEntity entity : getEntitiesOfClass(LivingEntity.class, new AABB(x, y, z, x, y, z).inflate(power * 2.0))) {
			double impact = 1.0 - entity.position().distanceTo(centre) / (power * 2.0);
			if (entity != source && impact > 0) {
				entity.hurt(source.damageSources().explosion(source, source), (float) ((impact * impact + impact) * 7.0 * power + 1.0));
			}
		}
	}
	public HitResult clip(ClipContext context) {
		Vec3 from = context.from();
		Vec3 to = context.to();
		// Only y 0 or below is solid: from y 2 to y -2, part is 0.5, so the hit is at the
		// midpoint.
		if (to.y > 0) return new HitResult(to, HitResult.Type.MISS);
		double part = from.y > 0 ? from.y / (from.y - to.y) : 0;
		return new BlockHitResult(from.add(to.subtract(from).scale(part)));
	}
	public enum ExplosionInteraction {
		MOB
	}
}
