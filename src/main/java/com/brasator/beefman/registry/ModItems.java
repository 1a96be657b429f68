/*
 * Registers the mod's four items under the "beefman" namespace. Each lambda builds its item only
 * when the item registry fires, so the block item can resolve ModBlocks.BEEF_BLOCK with get()
 * then.
 */
package com.brasator.beefman.registry;

import com.brasator.beefman.item.BeefSwordItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("beefman");

    // Spawn Egg
    public static final DeferredItem<SpawnEggItem> BEEFMAN_SPAWN_EGG = ITEMS.register("beefman_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntityTypes.BEEFMAN,0x6A1913, 0xE3B88A, new Item.Properties()));

    public static final DeferredItem<BlockItem> BEEF_BLOCK_ITEM = ITEMS.register("beef_block",
            () -> new BlockItem(ModBlocks.BEEF_BLOCK.get(), new Item.Properties()));

    public static final DeferredItem<Item> BEEF_GLOB = ITEMS.register("beef_glob",
            () -> new Item(new Item.Properties()));

    /**
     * BeefSwordItem has a no-argument constructor, so a constructor reference can serve as the
     * supplier.
     */
    public static final DeferredItem<BeefSwordItem> BEEF_SWORD = ITEMS.register("beef_sword",
            BeefSwordItem::new);
}
