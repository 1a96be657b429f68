// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	/**
	 * Minecraft types this as ClientLevel; here any Level.
	 */
	public Level level;
	public Player player;
	public static Minecraft getInstance() { return INSTANCE; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
}
