// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;

public class SwordItem extends Item {
	public SwordItem(Tiers tier, Properties properties) { super(properties); }
	/**
	 * These are raw sums, while Minecraft adds them onto a base damage of 1 and a base speed of 4.
	 */
	public static AttributeSupplier createAttributes(Tiers tier, int attackDamage, float attackSpeed) {
		return new AttributeSupplier.Builder()
				.add(Attributes.ATTACK_DAMAGE, tier.getAttackDamageBonus() + attackDamage)
				.add(Attributes.ATTACK_SPEED, attackSpeed)
				.build();
	}
	public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return true; }
}
