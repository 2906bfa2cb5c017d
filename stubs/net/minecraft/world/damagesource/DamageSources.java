// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class DamageSources {
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
    public DamageSource flyIntoWall() { return new DamageSource("flyIntoWall", null, null); }
    public DamageSource fall() { return new DamageSource("fall", null, null); }
    public DamageSource explosion(Entity direct, Entity cause) { return new DamageSource("explosion", direct, cause); }
}
