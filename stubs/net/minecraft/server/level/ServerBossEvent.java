// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();
	private float progress = 1.0F;
	/**
	 * Name, colour and overlay are dropped here.
	 */
	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {}
	public float getProgress() { return progress; }
	public void setProgress(float progress) { this.progress = progress; }
	public Set<ServerPlayer> getPlayers() { return players; }
	public void addPlayer(ServerPlayer player) { players.add(player); }
	public void removeAllPlayers() { players.clear(); }
}
