// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent ANVIL_PLACE = create("block.anvil.place");
	public static final SoundEvent ENDER_DRAGON_GROWL = create("entity.ender_dragon.growl");
	public static final SoundEvent GHAST_SHOOT = create("entity.ghast.shoot");
	public static final SoundEvent ITEM_BREAK = create("entity.item.break");
	public static final SoundEvent LIGHTNING_BOLT_THUNDER = create("entity.lightning_bolt.thunder");
	public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = new Holder<>(create("block.note_block.chime"));
	public static final SoundEvent SHIELD_BLOCK = create("item.shield.block");
	public static final SoundEvent WITHER_SPAWN = create("entity.wither.spawn");
	private static SoundEvent create(String name) {
		return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", name));
	}
}
