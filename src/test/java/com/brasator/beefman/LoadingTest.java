/*
 * Checks what boot leaves behind and what it needs on the classpath. It covers the registered
 * entries and a fresh Beefman's attributes, the creative tab contents and the renderer set, and
 * the debug commands' parsing, flags and feedback. It also checks that every texture, name key,
 * item model and sound file the registries imply exists under /assets/beefman. resource reads such
 * a file as text and fails the test if it is missing.
 */
package com.brasator.beefman;

import static org.junit.jupiter.api.Assertions.*;

import com.brasator.beefman.command.BeefmanDebug;
import com.brasator.beefman.entity.BeefmanEntity;
import com.brasator.beefman.registry.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;

class LoadingTest {
	LoadingTest() {
		ExampleHost.boot();
	}

	private static List<Object> tab(ResourceKey key) {
		// Only the four tabs posted in boot have an event; any other key gives null here.
		return ExampleHost.TABS.get(key).stacks.stream().map(ItemStack::getItem).map(Object.class::cast).toList();
	}

	@Test
	void bootRegistersEntriesAttributesTabsAndRenderers() {
		// Resolving every holder first makes an entry that was never registered fail here.
		Stream.of(ModEntityTypes.ENTITY_TYPES, ModItems.ITEMS, ModBlocks.BLOCKS, ModSounds.SOUND_EVENTS).flatMap(entries -> entries.getEntries().stream()).forEach(DeferredHolder::get);
		BeefmanEntity beefman = ModEntityTypes.BEEFMAN.get().create(new ServerLevel());
		// These are phase 0 values; FightTest shows phase 1 raising health to 60 and knockback
		// resistance to 0.8.
		assertEquals(List.of(20.0F, 0.25, 3.0, 0.2, 35.0), List.of(beefman.getHealth(), beefman.getAttribute(Attributes.MOVEMENT_SPEED).getValue(),
				beefman.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), beefman.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue(),
				beefman.getAttribute(Attributes.FOLLOW_RANGE).getValue()));

		// Lists are compared in order, so each tab must hold exactly these items in this order,
		// and the food tab none.
		assertEquals(List.of(ModItems.BEEFMAN_SPAWN_EGG.get()), tab(CreativeModeTabs.SPAWN_EGGS));
		assertEquals(List.of(ModItems.BEEF_SWORD.get()), tab(CreativeModeTabs.COMBAT));
		assertEquals(List.of(ModItems.BEEF_BLOCK_ITEM.get(), ModItems.BEEF_GLOB.get()), tab(CreativeModeTabs.BUILDING_BLOCKS));
		assertEquals(List.of(), tab(CreativeModeTabs.FOOD_AND_DRINKS));
		assertEquals(Set.of(ModEntityTypes.BEEFMAN.get(), ModEntityTypes.CUBE_BOMB.get()), ExampleHost.RENDERERS.renderers.keySet());
	}

	@Test
	void debugCommandsSetTheirFlagAndRefuseMistakes() throws CommandSyntaxException {
		List<String> feedback = new ArrayList<>();
		CommandSourceStack source = new CommandSourceStack(message -> feedback.add(message.getString()));
		for (String name : List.of("cone", "cube_vel")) {
			BooleanSupplier flag = name.equals("cone") ? () -> BeefmanDebug.showCone : () -> BeefmanDebug.showCubeVel;
			String command = "beefman debug " + name;
			// The last state is "true", so the flag is left on for the refusal checks that follow.
			for (String state : List.of("OFF", "ON", "false", "true")) {
				feedback.clear();
				ExampleHost.DISPATCHER.execute(command + " " + state, source);
				boolean on = state.equals("ON") || state.equals("true");
				assertEquals(on, flag.getAsBoolean(), command + " " + state);
				// One feedback line per command, with a colour-coded prefix and an ON or OFF
				// ending.
				assertTrue(feedback.size() == 1 && feedback.get(0).startsWith("§a[Beefman Debug]") && feedback.get(0).endsWith(on ? "§eON" : "§cOFF"));
			}
			// Lowercase "on" and a missing state both fail to parse.
			assertThrows(CommandSyntaxException.class, () -> ExampleHost.DISPATCHER.execute(command + " on", source));
			assertThrows(CommandSyntaxException.class, () -> ExampleHost.DISPATCHER.execute(command, source));
			assertTrue(flag.getAsBoolean(), "a refused command leaves the flag as it was");
		}
		// The flags are static, so they are reset to keep the overlays off in other tests.
		BeefmanDebug.showCone = BeefmanDebug.showCubeVel = false;
	}

	private static String resource(String path) throws IOException {
		try (InputStream in = LoadingTest.class.getResourceAsStream("/assets/beefman/" + path)) {
			assertNotNull(in, path);
			// The bytes are decoded with the platform's default charset.
			return new String(in.readAllBytes());
		}
	}

	@Test
	void everyResourceThatTheCodeAndRegistriesNameIsThere() throws IOException {
		resource("textures/entity/beefman.png");
		resource("textures/entity/cube_bomb.png");
		String names = resource("lang/en_us.json");
		ModEntityTypes.ENTITY_TYPES.getEntries().forEach(type -> assertTrue(names.contains("\"entity.beefman." + type.getId().path() + "\"")));
		ModBlocks.BLOCKS.getEntries().forEach(block -> assertTrue(names.contains("\"block.beefman." + block.getId().path() + "\"")));
		for (DeferredHolder<?, ?> item : ModItems.ITEMS.getEntries()) {
			// Only the ".beefman.<id>" suffix is required, so an item may be named under any key
			// prefix.
			assertTrue(names.contains(".beefman." + item.getId().path() + "\""), item.getId().path());
			resource("models/item/" + item.getId().path() + ".json");
		}
		String sounds = resource("sounds.json");
		// Each sound event's path must open an entry whose list starts with a beefman sound.
		ModSounds.SOUND_EVENTS.getEntries().forEach(sound -> assertTrue(sounds.contains("\"" + sound.get().getLocation().path() + "\": {\"sounds\": [\"beefman:")));
		// Every "beefman:<name>" in sounds.json must have sounds/<name>.ogg; the match stops at
		// the first character that is not a word character.
		Matcher file = Pattern.compile("beefman:(\\w+)").matcher(sounds);
		while (file.find()) resource("sounds/" + file.group(1) + ".ogg");
	}
}
