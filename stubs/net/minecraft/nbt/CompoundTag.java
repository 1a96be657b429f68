// Stand-in for Minecraft.
package net.minecraft.nbt;

/**
 * Holds only int values, while Minecraft's tag holds any tag type.
 */
public class CompoundTag extends java.util.HashMap<String, Integer> {
	public void putInt(String key, int value) { put(key, value); }
	public int getInt(String key) { return getOrDefault(key, 0); }
}
