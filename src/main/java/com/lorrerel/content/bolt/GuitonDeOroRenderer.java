/*
 * Draws a spinning Guiton de Oro by rendering the model of the same state with SPINNING off,
 * raised by LIFT, tilted and turned about the vertical axis through the block center. Nothing is
 * drawn while SPINNING is false. The angle comes from level game time, so every block turns in
 * phase.
 */
package com.lorrerel.content.bolt;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Renders the {@link GuitonDeOroBlock} while its {@code SPINNING} property is
 * set: the non-spinning block model, lifted, tilted and turning about the
 * vertical axis.
 */
public class GuitonDeOroRenderer implements BlockEntityRenderer<GuitonDeOroBlockEntity> {

    private static final float DEGREES_PER_TICK = 2.4F;
    private static final float TILT_DEGREES     = 25.0F;
    private static final float LIFT             = 0.15F;
    /**
     * 2.4 degrees a tick is 150 ticks per turn; 3000 ticks is exactly 20 turns, so wrapping the
     * clock here causes no jump.
     */
    private static final long PERIOD_TICKS      = 3000L;

    private final BlockRenderDispatcher blockRenderer;

    public GuitonDeOroRenderer(BlockEntityRendererProvider.Context ctx) {
        this.blockRenderer = ctx.getBlockRenderDispatcher();
    }

    @Override
    public void render(GuitonDeOroBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = be.getBlockState();
        if (!state.getValue(GuitonDeOroBlock.SPINNING)) return;

        Level level = be.getLevel();
        if (level == null) return;

        BlockState renderState = state.setValue(GuitonDeOroBlock.SPINNING, Boolean.FALSE);
        BakedModel boltModel = blockRenderer.getBlockModelShaper().getBlockModel(renderState);

        // The modulo on the long game time keeps the float small and precise; game time 4500 with
        // partialTick 0.5 gives 1500.5 and yaw 3601.2 degrees.
        float time = level.getGameTime() % PERIOD_TICKS + partialTick;
        float yaw = time * DEGREES_PER_TICK;

        poseStack.pushPose();
        poseStack.translate(0.5F, 0.5F + LIFT, 0.5F);
        // Vertices are tilted first and then yawed, so the tilt turns with the model around the
        // vertical axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
        poseStack.mulPose(Axis.XP.rotationDegrees(TILT_DEGREES));
        poseStack.translate(-0.5F, -0.5F, -0.5F);

        blockRenderer.getModelRenderer().renderModel(
            poseStack.last(),
            buffer.getBuffer(RenderType.solid()),
            renderState,
            boltModel,
            1.0F, 1.0F, 1.0F,
            packedLight, packedOverlay,
            ModelData.EMPTY,
            RenderType.solid()
        );

        poseStack.popPose();
    }

    @Override
    public AABB getRenderBoundingBox(GuitonDeOroBlockEntity be) {
        // The lifted, tilted model can reach past the block; widen the cull box.
        return new AABB(be.getBlockPos()).inflate(0.5);
    }
}
