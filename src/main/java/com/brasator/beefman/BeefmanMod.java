/*
 * Wires the mod into NeoForge when it is constructed. The block, entity type, item and sound
 * registers are attached to the mod event bus first, because the listeners added after them call
 * get() on the registered entity type and use the registered items. Those listeners give the
 * Beefman its attribute map and add four items to vanilla creative tabs. Command registration is a
 * game event, so it goes on NeoForge.EVENT_BUS instead.
 */
package com.brasator.beefman;

import com.brasator.beefman.command.BeefmanCommands;
import com.brasator.beefman.entity.BeefmanEntity;
import com.brasator.beefman.registry.ModBlocks;
import com.brasator.beefman.registry.ModEntityTypes;
import com.brasator.beefman.registry.ModItems;
import com.brasator.beefman.registry.ModSounds;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@Mod(BeefmanMod.MOD_ID)
public class BeefmanMod {
    public static final String MOD_ID = "beefman";

    public BeefmanMod(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        modEventBus.addListener(this::setupAttributes);
        modEventBus.addListener(this::addCreative);

        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        BeefmanCommands.register(event.getDispatcher());
    }

    /**
     * Each living entity type needs an attribute map registered through this event, and without
     * this entry the game cannot build the Beefman's attributes.
     */
    private void setupAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.BEEFMAN.get(), BeefmanEntity.createAttributes().build());
    }

    /**
     * Runs once for each creative tab, so each check lets an item into only one tab: the spawn
     * egg, the sword, and the block item plus the glob go into three different tabs.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(ModItems.BEEFMAN_SPAWN_EGG);
        }
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModItems.BEEF_SWORD);
        }
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(ModItems.BEEF_BLOCK_ITEM);
            event.accept(ModItems.BEEF_GLOB);
        }
    }
}
