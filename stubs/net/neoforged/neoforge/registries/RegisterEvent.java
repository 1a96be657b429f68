// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
	private final ResourceKey registryKey;
	public RegisterEvent(ResourceKey registryKey) { this.registryKey = registryKey; }
	public ResourceKey getRegistryKey() { return registryKey; }
}
