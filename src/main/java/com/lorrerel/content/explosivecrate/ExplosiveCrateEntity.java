/*
 * A primed explosive crate that behaves like primed TNT, but with its own countdown sounds and a
 * blast that spares ordinary terrain. The spawning constructor gives it an 80-tick fuse, a small
 * random sideways push and an upward hop. Each server tick checks the remaining fuse against the
 * beep table. When the fuse runs out, the explosion breaks only other crate blocks, and any crates
 * it hits can chain-react. The igniter is kept as the owner and carried over when the entity is
 * copied.
 */
package com.lorrerel.content.explosivecrate;

import com.lorrerel.registry.CRBlocks;
import com.lorrerel.registry.CREntities;
import com.lorrerel.registry.CRSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A primed explosive crate: counts down with warning beeps, then explodes.
 */
public class ExplosiveCrateEntity extends PrimedTnt {

    /**
     * Blast power passed to the explosion; it is not set on fire.
     */
    private static final float RADIUS = 4.0f;

    /** Ticks remaining at which a warning beep should fire. */
    private static final int[] COUNTDOWN_BEEPS = {60, 40, 20};

    /** The blast only breaks other explosive crates, so crates chain-react. */
    private static final ExplosionDamageCalculator ONLY_CHAINS_CRATES =
            new ExplosionDamageCalculator() {
                // Consulted for each block the blast reaches; returning false keeps that block
                // intact.
                @Override
                public boolean shouldBlockExplode(Explosion explosion, BlockGetter level, BlockPos pos,
                                                  BlockState state, float power) {
                    return state.getBlock() instanceof ExplosiveCrateBlock;
                }
            };

    /**
     * Null when no living igniter is known.
     */
    @Nullable private LivingEntity igniter;

    public ExplosiveCrateEntity(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
        // The primed entity carries the crate's block state, not vanilla TNT's.
        setBlockState(CRBlocks.EXPLOSIVE_CRATE.get().defaultBlockState());
    }

    public ExplosiveCrateEntity(Level level, double x, double y, double z, @Nullable LivingEntity igniter) {
        this(CREntities.EXPLOSIVE_CRATE.get(), level);
        setPos(x, y, z);
        // Random heading in [0, 2π): a horizontal drift of magnitude 0.02 plus 0.2 upward, as when
        // TNT is primed.
        double angle = level.random.nextDouble() * Mth.TWO_PI;
        setDeltaMovement(-Math.sin(angle) * 0.02D, 0.2F, -Math.cos(angle) * 0.02D);
        setFuse(80);
        // Previous-position fields match the spawn point so interpolation does not start from the
        // origin.
        xo = x;
        yo = y;
        zo = z;
        this.igniter = igniter;
    }

    @Override
    public void tick() {
        // The superclass counts the fuse down and explodes at zero. From 80 the beeps fall 20, 40
        // and 60 ticks after priming.
        super.tick();
        // Beeps are played on the server only.
        if (level().isClientSide) return;

        // Countdown warning beeps are played from the server only.
        for (int beep : COUNTDOWN_BEEPS) {
            if (getFuse() == beep) {
                level().playSound(null, getX(), getY(), getZ(), CRSounds.EXPLOSIVE_CRATE_COUNTDOWN.get(),
                        SoundSource.BLOCKS, 1.0F, 1.0F);
                // At most one beep value can match per tick.
                break;
            }
        }
    }

    @Override
    protected void explode() {
        // Radius 4, no fire, TNT interaction rules. The blast sits 1/16 of the entity height above
        // its base.
        level().explode(this, Explosion.getDefaultDamageSource(level(), this),
                ONLY_CHAINS_CRATES, getX(), getY(0.0625D), getZ(),
                RADIUS, false, Level.ExplosionInteraction.TNT,
                ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER, CRSounds.EXPLOSIVE_CRATE_EXPLOSION);
    }

    @Override
    @Nullable
    public LivingEntity getOwner() {
        // Used as the blast's owner, so the igniter can be credited.
        return igniter;
    }

    /** Keeps the igniter when the entity is copied. */
    @Override
    public void restoreFrom(Entity entity) {
        super.restoreFrom(entity);
        if (entity instanceof ExplosiveCrateEntity other) {
            // The igniter is not part of the superclass copy.
            this.igniter = other.igniter;
        }
    }
}
