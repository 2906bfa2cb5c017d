package com.lorrerel.content.explosivecrate;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lit like TNT, the crate leaves a primed {@link ExplosiveCrateEntity} where it stood. Hit by another
 * crate's blast it is primed the same way, so crates chain-react.
 */
public class ExplosiveCrateBlock extends TntBlock {

    public static final MapCodec<ExplosiveCrateBlock> CODEC = simpleCodec(ExplosiveCrateBlock::new);

    public ExplosiveCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<ExplosiveCrateBlock> codec() {
        return CODEC;
    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face,
                             @Nullable LivingEntity igniter) {
        // This replaces TNT's own priming, so lighting spawns a crate entity instead of primed
        // TNT. The igniter becomes that entity's owner, which GadgetsTest checks.
        prime(level, pos, igniter);
    }

    /**
     * The blast has already removed the block; the new crate keeps the chain's igniter.
     */
    @Override
    public void wasExploded(Level level, BlockPos pos, Explosion explosion) {
        // This passes the blast's igniter on, so every crate in a chain keeps the first player as
        // owner.
        prime(level, pos, explosion.getIndirectSourceEntity());
    }

    private static void prime(Level level, BlockPos pos, @Nullable LivingEntity igniter) {
        // Only the server spawns the entity; clients receive it from there.
        if (level.isClientSide) return;
        // The entity is centred in x and z and rests on the block's floor in y, as primed TNT
        // does.
        level.addFreshEntity(new ExplosiveCrateEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, igniter));
    }
}
