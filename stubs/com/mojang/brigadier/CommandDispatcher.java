// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S>> roots = new ArrayList<>();
	/**
	 * Brigadier returns the built node here.
	 */
	public void register(ArgumentBuilder<S> command) { roots.add(command); }
	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S>> children = roots;
		ArgumentBuilder<S> node = null;
		for (String word : input.trim().split(" +")) {
			ArgumentBuilder<S> next = null;
			for (ArgumentBuilder<S> child : children) { if (child.type == null && child.name.equals(word)) next = child; }
			// Only the first argument child is tried for a word; Brigadier tries each one.
			for (ArgumentBuilder<S> child : children) {
				if (next == null && child.type != null) { arguments.put(child.name, child.type.parse(word)); next = child; }
			}
			if (next == null) throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "': " + input);
			node = next;
			children = node.children;
		}
		if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
