/*
 * Draws the pump's cog as a kinetic part: the Create base renderer spins whatever buffer
 * getRotatedModel returns at the block entity's speed, and this class supplies the shared cog
 * model turned to match the block state.
 */
package com.lorrerel.content.industrial;

import com.lorrerel.LorreRel;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Renders the pump's rotating cog, oriented by the block's facing.
 */
public class IndustrialPumpRenderer extends KineticBlockEntityRenderer<IndustrialPumpBlockEntity> {
    public static final PartialModel COG = PartialModel.of(LorreRel.asResource("block/industrial_pump/cog"));

    public IndustrialPumpRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected SuperByteBuffer getRotatedModel(IndustrialPumpBlockEntity pump, BlockState state) {
        // The buffer is cached per model and state, so pumps facing the same way share one
        // oriented cog.
        return CachedBuffers.partialFacing(COG, state);
    }
}
