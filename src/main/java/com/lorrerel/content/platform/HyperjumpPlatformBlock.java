/*
 * Reuses every placement, shape, centring and lift-then-launch rule of MegajumpPlatformBlock and
 * overrides only the codec and the two strength hooks. Launch then multiplies its per-entity
 * factors by 3.9 horizontally and 6.0 vertically instead of 3.0 and 3.0.
 */
package com.lorrerel.content.platform;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A stronger jump platform.
 *
 * <p>Same placement rules and face geometry as {@link MegajumpPlatformBlock}. The only difference is the
 * strength.</p>
 */
public class HyperjumpPlatformBlock extends MegajumpPlatformBlock implements IWrenchable {

    public static final MapCodec<HyperjumpPlatformBlock> CODEC = simpleCodec(HyperjumpPlatformBlock::new);

    private static final double STRENGTH_HORIZONTAL = 3.9;
    /**
     * Traced through launch: a mob is thrown up at 0.5 × 6.0 = 3.0, and any other entity forward
     * at 0.33 × 3.9 × 0.98 ≈ 1.26.
     */
    private static final double STRENGTH_VERTICAL = 6.0;

    public HyperjumpPlatformBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends MegajumpPlatformBlock> codec() {
        return CODEC;
    }

    @Override
    protected double strengthHorizontal() {
        return STRENGTH_HORIZONTAL;
    }

    @Override
    protected double strengthVertical() {
        return STRENGTH_VERTICAL;
    }
}
