/*
 * Holds the mod's block register in the "beefman" namespace; the beef block's supplier builds a
 * plain block with default properties only when that register's event fires.
 */
package com.brasator.beefman.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "beefman");

    public static final Supplier<Block> BEEF_BLOCK = BLOCKS.register("beef_block",
            () -> new Block(BlockBehaviour.Properties.of()));
}
