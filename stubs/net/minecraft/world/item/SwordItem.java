// Stand-in for Minecraft's SwordItem.
package net.minecraft.world.item;

import net.minecraft.world.item.component.*;

public class SwordItem extends Item {
    public SwordItem(Item.Properties properties) { super(properties); }

    /** The tier's damage bonus adds to the given attack damage. */
    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return new ItemAttributeModifiers(attackDamage + tier.getAttackDamageBonus(), attackSpeed);
    }
}
