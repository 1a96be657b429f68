// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final String tag;
	private final Entity directEntity;
	private final Entity causingEntity;
	public DamageSource(String tag, Entity directEntity, Entity causingEntity) {
		this.tag = tag;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}
	/**
	 * Matches one tag here, not a damage type's tags.
	 */
	public boolean is(String tag) { return tag.equals(this.tag); }
	public Entity getEntity() { return causingEntity; }
	public Entity getDirectEntity() { return directEntity; }
}
