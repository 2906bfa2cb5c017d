/*
 * Draws the quarry's moving part as a shaft model, using Create's kinetic renderer for the spin
 * and supplying only the model to rotate.
 */
package com.lorrerel.content.quarry;

import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

/** Renders the quarry's rotating shaft. */
public class QuarryRenderer extends KineticBlockEntityRenderer<QuarryBlockEntity> {
    /**
     * Only forwards the context to the kinetic base renderer.
     */
    public QuarryRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected SuperByteBuffer getRotatedModel(QuarryBlockEntity blockEntity, BlockState state) {
        // A shaft model oriented along the block's rotation axis.
        return CachedBuffers.block(KINETIC_BLOCK, shaft(getRotationAxisOf(blockEntity)));
    }
}
