// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import java.util.function.*;

public class CommandSourceStack {
	private final Consumer<Component> output;
	public CommandSourceStack(Consumer<Component> output) { this.output = output; }
	/**
	 * The broadcast flag is ignored here.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { output.accept(message.get()); }
	public void sendFailure(Component message) { output.accept(message); }
}
