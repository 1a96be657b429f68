package com.brasator.beefman.item;

import com.brasator.beefman.entity.BeefmanEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class BeefSwordItem extends SwordItem {

    /**
     * Diamond tier sword with 3 added to the tier's damage bonus; -2.4 on the base attack speed of
     * 4 gives 1.6 swings per second.
     */
    public BeefSwordItem() {
        super(
                // 1. Tool Tier (Defines durability, mining level, etc.)
                Tiers.DIAMOND,

                // 2. Item Properties (damage, speed)
                new Item.Properties()
                        .attributes(SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4f))
        );
    }

    @Override
    public boolean hurtEnemy(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Beefman targets take a second 12-point hit from the same attacker on top of the normal
        // sword damage, so the sword hit's invulnerability is lifted first.
        if (pTarget instanceof BeefmanEntity) {
            pTarget.invulnerableTime = 0;
            if (pAttacker instanceof Player player) {
                // A player damage source makes the extra hit count as the player's.
                pTarget.hurt(player.damageSources().playerAttack(player), 12.0f);
            } else {
                pTarget.hurt(pAttacker.damageSources().mobAttack(pAttacker), 12.0f);
            }
        }
        // Base sword behaviour still runs for every target, Beefman or not.
        return super.hurtEnemy(pStack, pTarget, pAttacker);
    }
}
