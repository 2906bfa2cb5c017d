// Stand-in for Minecraft's PrimedTnt.
package net.minecraft.world.entity.item;

import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class PrimedTnt extends Entity {
    private int fuse = 80;
    private BlockState blockState = Blocks.AIR.defaultBlockState();
    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }
    public int getFuse() { return fuse; }
    public void setFuse(int fuse) { this.fuse = fuse; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { this.blockState = state; }
    /**
     * Always null in this stub; Minecraft returns the entity that lit the charge.
     */
    public LivingEntity getOwner() { return null; }

    @Override
    public void tick() {
        super.tick();
        setDeltaMovement(getDeltaMovement().add(0, -0.04, 0));
        move(getDeltaMovement());
        setDeltaMovement(getDeltaMovement().scale(0.98));
        if (onGround()) setDeltaMovement(getDeltaMovement().multiply(0.7, -0.5, 0.7));
        setFuse(fuse - 1);
        if (fuse <= 0) {
            discard();
            if (!level().isClientSide) explode();
        }
    }

    protected void explode() {
        level().explode(this, Explosion.getDefaultDamageSource(level(), this), null, getX(), getY(0.0625D), getZ(),
            4.0F, false, Level.ExplosionInteraction.TNT, ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER,
            SoundEvents.GENERIC_EXPLODE);
    }
}
