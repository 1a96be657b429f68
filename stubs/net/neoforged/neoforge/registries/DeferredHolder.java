// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceLocation id;
	private final Supplier<? extends T> factory;
	private T value;
	DeferredHolder(ResourceLocation id, Supplier<? extends T> factory) { this.id = id; this.factory = factory; }
	void bind() { value = factory.get(); }
	public ResourceLocation getId() { return id; }
	@Override
	public T get() { if (value == null) throw new IllegalStateException("Registry entry not present yet: " + id); return value; }
}
