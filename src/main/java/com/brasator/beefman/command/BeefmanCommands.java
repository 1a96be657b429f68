/*
 * Registers a "/beefman debug" command tree whose two subcommands turn the static flags in
 * BeefmanDebug on or off and report the new value back to whoever ran the command. Each subcommand
 * accepts the literal ON, the literal OFF, or a Brigadier boolean argument. All three forms call
 * the same setter, so they behave identically.
 */
package com.brasator.beefman.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class BeefmanCommands {

    /**
     * Must be given the dispatcher during command registration. The cone and cube_vel branches
     * have the same shape and differ only in which setter they call.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("beefman")
                .then(Commands.literal("debug")
                        .then(Commands.literal("cone")
                                .then(Commands.literal("ON")
                                        .executes(ctx -> setCone(ctx, true)))
                                .then(Commands.literal("OFF")
                                        .executes(ctx -> setCone(ctx, false)))
                                .then(Commands.argument("state", BoolArgumentType.bool())
                                        .executes(ctx -> setCone(ctx, BoolArgumentType.getBool(ctx, "state")))))
                        .then(Commands.literal("cube_vel")
                                .then(Commands.literal("ON")
                                        .executes(ctx -> setCubeVel(ctx, true)))
                                .then(Commands.literal("OFF")
                                        .executes(ctx -> setCubeVel(ctx, false)))
                                .then(Commands.argument("state", BoolArgumentType.bool())
                                        .executes(ctx -> setCubeVel(ctx, BoolArgumentType.getBool(ctx, "state")))))
                ));
    }

    /**
     * Writes the shared static field, so the change applies to everyone rather than to the caller
     * only. The true passed to sendSuccess also lets the feedback be broadcast to other operators,
     * and returning 1 reports one success to Brigadier.
     */
    private static int setCone(CommandContext<CommandSourceStack> context, boolean state) {
        BeefmanDebug.showCone = state;
        context.getSource().sendSuccess(() -> Component.literal("§a[Beefman Debug] Orbit Cone set to: " + (state ? "§eON" : "§cOFF")), true);
        return 1;
    }

    /**
     * Same pattern as setCone, applied to the cube velocity flag.
     */
    private static int setCubeVel(CommandContext<CommandSourceStack> context, boolean state) {
        BeefmanDebug.showCubeVel = state;
        context.getSource().sendSuccess(() -> Component.literal("§a[Beefman Debug] Cube Velocity Trajectory set to: " + (state ? "§eON" : "§cOFF")), true);
        return 1;
    }
}
