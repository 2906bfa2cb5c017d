// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;

public class Explosion {
    private final Entity source;

    public Explosion(Entity source) {
        this.source = source;
    }

    public static DamageSource getDefaultDamageSource(Level level, Entity source) {
        return level.damageSources().explosion(source, source instanceof PrimedTnt tnt ? tnt.getOwner() : source);
    }

    /** The living entity behind the blast: a primed charge's owner, or the source itself. */
    public LivingEntity getIndirectSourceEntity() {
        if (source instanceof PrimedTnt tnt) return tnt.getOwner();
        // Projectile owners are not followed, unlike Minecraft.
        return source instanceof LivingEntity living ? living : null;
    }
}
