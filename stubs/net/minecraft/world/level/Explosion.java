// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.phys.*;

public class Explosion {
    private final Entity source;
    private final Vec3 center;
    private final float radius;

    public Explosion(Entity source, Vec3 center, float radius) {
        this.source = source;
        this.center = center;
        this.radius = radius;
    }

    public static DamageSource getDefaultDamageSource(Level level, Entity source) {
        return level.damageSources().explosion(source, source instanceof PrimedTnt tnt ? tnt.getOwner() : source);
    }

    public Vec3 center() { return center; }
    public float radius() { return radius; }

    /** The living entity behind the blast: a primed charge's owner, or the source itself. */
    public LivingEntity getIndirectSourceEntity() {
        if (source instanceof PrimedTnt tnt) return tnt.getOwner();
        return source instanceof LivingEntity living ? living : null;
    }
}
