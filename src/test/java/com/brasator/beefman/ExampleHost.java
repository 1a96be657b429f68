/*
 * Boots the mod the way the loader would. It builds a mod bus, registers the client subscriber
 * classes on the mod or game bus according to their annotation, constructs BeefmanMod on that bus,
 * and then posts registry, attribute, creative tab, layer, renderer and command events in that
 * order. Static fields keep the results the tests read: the command dispatcher, each tab's filled
 * event, and the layer and renderer events that CONTEXT and the tests use.
 */
package com.brasator.beefman;

import com.brasator.beefman.client.ClientModEvents;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

// The start: loads the mod in the stand-in host as the client does, then runs each argument as a chat command.
public class ExampleHost {
	public static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
	public static final Map<ResourceKey, BuildCreativeModeTabContentsEvent> TABS = new HashMap<>();
	public static final EntityRenderersEvent.RegisterLayerDefinitions LAYERS = new EntityRenderersEvent.RegisterLayerDefinitions();
	public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
	/**
	 * The context shares LAYERS.layers, so the layers registered when LAYERS is posted become
	 * bakeable through it.
	 */
	public static final EntityRendererProvider.Context CONTEXT = new EntityRendererProvider.Context(LAYERS.layers);
	private static boolean booted;

	public static synchronized void boot() {
		if (booted) return;
		// The flag is set before the steps run, so a second call returns at once even if the first
		// call threw partway through.
		booted = true;
		// The bus logs through log4j's API, which the game backs with log4j itself.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		// The marker type limits this bus to IModBusEvent events, as NeoForge's mod buses do.
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		for (Class<?> subscriber : List.of(ClientModEvents.class, ClientModEvents.LevelRenderEvents.class)) {
			// A subscriber annotated for the MOD bus goes on the mod bus; any other goes on
			// NeoForge's game bus.
			boolean onModBus = subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
			(onModBus ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		}
		// The mod is constructed after the subscribers and before any post, so listeners it adds
		// are in place for every event below.
		new BeefmanMod(modBus);
		// Registries are posted first, so entity types and items exist before attributes, tabs and
		// renderers refer to them.
		for (ResourceKey registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE, Registries.SOUND_EVENT)) modBus.post(new RegisterEvent(registry));
		modBus.post(new EntityAttributeCreationEvent());
		// post returns the event it was given, so each tab's event is kept with the stacks its
		// listeners added.
		for (ResourceKey tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.COMBAT, CreativeModeTabs.FOOD_AND_DRINKS, CreativeModeTabs.SPAWN_EGGS)) TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
		modBus.post(LAYERS);
		modBus.post(RENDERERS);
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
	}

	public static void main(String[] args) {
		boot();
		CommandSourceStack source = new CommandSourceStack(message -> System.out.println(message.getString()));
		for (String command : args) {
			try {
				// One leading slash is stripped; a syntax error is reported through sendFailure,
				// and the remaining arguments still run.
				DISPATCHER.execute(command.startsWith("/") ? command.substring(1) : command, source);
			} catch (CommandSyntaxException e) {
				source.sendFailure(Component.literal(e.getMessage()));
			}
		}
	}
}
