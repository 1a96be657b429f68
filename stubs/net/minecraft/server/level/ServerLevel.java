// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel() { super(false); }
	public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
	/**
	 * Only entities tick here, unlike Minecraft's level.
	 */
	public void tick() {
		for (Entity entity : List.copyOf(entities)) { if (!entity.isRemoved()) entity.tick(); }
		entities.removeIf(Entity::isRemoved);
	}
}
