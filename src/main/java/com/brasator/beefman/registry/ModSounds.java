/*
 * Registers three Beefman sound events in a deferred register. Each public supplier comes from the
 * helper, which uses the same string as the registry name and the sound id path.
 */
package com.brasator.beefman.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "beefman");

    public static final Supplier<SoundEvent> BEEFMAN_STEP = registerSoundEvent("entity.beefman.step");
    public static final Supplier<SoundEvent> BEEFMAN_HURT = registerSoundEvent("entity.beefman.hurt");
    public static final Supplier<SoundEvent> BEEFMAN_DEATH = registerSoundEvent("entity.beefman.death");

    /**
     * For example, "entity.beefman.hurt" becomes the id beefman:entity.beefman.hurt. A
     * variable-range event's hearing distance scales with the volume it is played at.
     */
    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("beefman", name)
        ));
    }
}
