// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType {
	public static BoolArgumentType bool() { return new BoolArgumentType(); }
	public static boolean getBool(CommandContext<?> context, String name) { return context.getArgument(name, Boolean.class); }
	/**
	 * Parses a whole word here; Brigadier's parse reads a StringReader.
	 */
	public Boolean parse(String word) throws CommandSyntaxException {
		if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
		throw new CommandSyntaxException("Invalid boolean, expected true or false but found '" + word + "'");
	}
}
