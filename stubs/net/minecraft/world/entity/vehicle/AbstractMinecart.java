// Stand-in for Minecraft's AbstractMinecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class AbstractMinecart extends Entity {
    private float damage;
    protected AbstractMinecart(EntityType<?> type, Level level) { super(type, level); }
    public float getDamage() { return damage; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isRemoved()) return true;
        damage += amount * 10;
        boolean creative = source.getEntity() instanceof Player player && player.getAbilities().instabuild;
        // Only discards here; Minecraft's minecart also drops itself as an item unless a creative
        // player broke it.
        if (creative || damage > 40) discard();
        return true;
    }
}
