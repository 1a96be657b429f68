package com.brasator.beefman.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("beefman");

    public static final DeferredBlock<Block> BEEF_BLOCK = BLOCKS.register("beef_block",
            () -> new Block(BlockBehaviour.Properties.of()));
}
