package com.brasator.beefman;

import static org.junit.jupiter.api.Assertions.*;

import com.brasator.beefman.command.BeefmanDebug;
import com.brasator.beefman.entity.BeefmanEntity;
import com.brasator.beefman.registry.ModBlocks;
import com.brasator.beefman.registry.ModEntityTypes;
import com.brasator.beefman.registry.ModItems;
import com.brasator.beefman.registry.ModSounds;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void boot() {
        ExampleHost.boot();
    }

    @Test
    void bootRegistersEntriesAttributesTabsAndRenderers() {
        List<Supplier<?>> entries = List.of(ModEntityTypes.BEEFMAN, ModEntityTypes.CUBE_BOMB, ModItems.BEEFMAN_SPAWN_EGG, ModItems.BEEF_BLOCK_ITEM,
                ModItems.BEEF_GLOB, ModItems.BEEF_SWORD, ModBlocks.BEEF_BLOCK, ModSounds.BEEFMAN_STEP, ModSounds.BEEFMAN_HURT, ModSounds.BEEFMAN_DEATH);
        entries.forEach(entry -> assertNotNull(entry.get()));

        BeefmanEntity beefman = ModEntityTypes.BEEFMAN.get().create(new ServerLevel());
        assertEquals(20.0F, beefman.getHealth());
        assertEquals(0.25, beefman.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
        assertEquals(3.0, beefman.getAttribute(Attributes.ATTACK_DAMAGE).getValue());
        assertEquals(0.2, beefman.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue());
        assertEquals(35.0, beefman.getAttribute(Attributes.FOLLOW_RANGE).getValue());

        assertEquals(List.of(ModItems.BEEFMAN_SPAWN_EGG.get()), tab(CreativeModeTabs.SPAWN_EGGS));
        assertEquals(List.of(ModItems.BEEF_SWORD.get()), tab(CreativeModeTabs.COMBAT));
        assertEquals(List.of(ModItems.BEEF_BLOCK_ITEM.get(), ModItems.BEEF_GLOB.get()), tab(CreativeModeTabs.BUILDING_BLOCKS));
        assertEquals(List.of(), tab(CreativeModeTabs.FOOD_AND_DRINKS));

        assertNotNull(ExampleHost.RENDERERS.renderers.get(ModEntityTypes.BEEFMAN.get()));
        assertNotNull(ExampleHost.RENDERERS.renderers.get(ModEntityTypes.CUBE_BOMB.get()));
    }

    private static List<Item> tab(ResourceKey key) {
        return ExampleHost.TABS.get(key).stacks.stream().map(ItemStack::getItem).toList();
    }

    @Test
    void debugCommandsSetTheirFlagAndRefuseMistakes() throws CommandSyntaxException {
        List<String> feedback = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(message -> feedback.add(message.getString()));
        Map<String, BooleanSupplier> flags = Map.of("cone", () -> BeefmanDebug.showCone, "cube_vel", () -> BeefmanDebug.showCubeVel);
        for (Map.Entry<String, BooleanSupplier> flag : flags.entrySet()) {
            String command = "beefman debug " + flag.getKey();
            for (String state : List.of("OFF", "ON", "false", "true")) {
                feedback.clear();
                ExampleHost.DISPATCHER.execute(command + " " + state, source);
                boolean on = state.equals("ON") || state.equals("true");
                assertEquals(on, flag.getValue().getAsBoolean(), command + " " + state);
                assertEquals(1, feedback.size());
                assertTrue(feedback.get(0).startsWith("§a[Beefman Debug]") && feedback.get(0).endsWith(on ? "§eON" : "§cOFF"), feedback.get(0));
            }
            assertThrows(CommandSyntaxException.class, () -> ExampleHost.DISPATCHER.execute(command + " on", source));
            assertThrows(CommandSyntaxException.class, () -> ExampleHost.DISPATCHER.execute(command, source));
            assertTrue(flag.getValue().getAsBoolean(), "a refused command leaves the flag as it was");
        }
        BeefmanDebug.showCone = BeefmanDebug.showCubeVel = false;
    }
}
