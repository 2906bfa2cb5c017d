// Stand-in for Create's KineticBlockEntityRenderer.
package com.simibubi.create.content.kinetics.base;

import com.mojang.blaze3d.vertex.*;
import net.createmod.catnip.render.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public abstract class KineticBlockEntityRenderer<T extends KineticBlockEntity> implements BlockEntityRenderer<T> {
    public static final SuperByteBufferCache.Compartment<BlockState> KINETIC_BLOCK = new SuperByteBufferCache.Compartment<>();
    private static final Block SHAFT = new RotatedPillarBlock(BlockBehaviour.Properties.of());
    protected KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(T be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        float time = be.getLevel().getGameTime() + partialTick;
        // No per-position offset is added here, unlike Create, which staggers neighbouring shafts
        // so their teeth mesh.
        float angle = (time * be.getSpeed() * 3.0F / 10.0F % 360.0F) / 180.0F * (float) Math.PI;
        getRotatedModel(be, state).rotateCentered(angle, getRotationAxisOf(be))
            .renderInto(poseStack, buffer.getBuffer(RenderType.solid()));
    }

    protected SuperByteBuffer getRotatedModel(T be, BlockState state) {
        return net.createmod.catnip.render.CachedBuffers.block(KINETIC_BLOCK, state);
    }

    protected static Direction.Axis getRotationAxisOf(KineticBlockEntity be) {
        return ((IRotate) be.getBlockState().getBlock()).getRotationAxis(be.getBlockState());
    }

    /** Create's shaft block, lying along the axis. */
    public static BlockState shaft(Direction.Axis axis) {
        // A plain RotatedPillarBlock state, not Create's registered shaft.
        return SHAFT.defaultBlockState().setValue(RotatedPillarBlock.AXIS, axis);
    }
}
