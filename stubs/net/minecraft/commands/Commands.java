// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
	/**
	 * Minecraft returns a LiteralArgumentBuilder here.
	 */
	public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }
	public static ArgumentBuilder<CommandSourceStack> argument(String name, BoolArgumentType type) { return new ArgumentBuilder<>(name, type); }
}
