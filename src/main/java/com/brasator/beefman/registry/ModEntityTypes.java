/*
 * Declares the mod's entity types in one deferred register for the "beefman" namespace. Each
 * builder lambda runs only when the registry fires, and each returned supplier yields the built
 * type after that.
 */
package com.brasator.beefman.registry;

import com.brasator.beefman.entity.BeefmanEntity;
import com.brasator.beefman.entity.CubeBombEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "beefman");

    /**
     * The hitbox is 0.8 blocks wide and 1.8 tall. MONSTER puts it in the hostile mob category.
     */
    public static final Supplier<EntityType<BeefmanEntity>> BEEFMAN = ENTITY_TYPES.register("beefman",
            () -> EntityType.Builder.of(BeefmanEntity::new, MobCategory.MONSTER)
                    .sized(0.8f, 1.8f)
                    .build("beefman"));

    /**
     * The bomb is a 0.75-block cube in the MISC category. The explicit type argument fixes the
     * builder's type for the constructor reference.
     */
    public static final Supplier<EntityType<CubeBombEntity>> CUBE_BOMB = ENTITY_TYPES.register("cube_bomb",
            () -> EntityType.Builder.<CubeBombEntity>of(CubeBombEntity::new, MobCategory.MISC)
                    .sized(0.75F, 0.75F)
                    .build("cube_bomb"));
}
