// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private final ItemStack stack;
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		super(EntityType.ITEM, level);
		// No random starting motion, unlike Minecraft's constructor.
		setPos(x, y, z);
		this.stack = stack;
	}
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	public ItemStack getItem() { return stack; }
}
