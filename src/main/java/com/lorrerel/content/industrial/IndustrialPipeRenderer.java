package com.lorrerel.content.industrial;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

/**
 * Draws the items flowing through a windowed pipe along its centre line, and
 * renders nothing at all for a pipe without a window.
 */
public class IndustrialPipeRenderer implements BlockEntityRenderer<IndustrialPipeBlockEntity> {

    private static final float SCALE = 0.40F; // scaled down from a full item
    private static final Vec3 CENTER = new Vec3(0.5, 0.5, 0.5);

    /** Fixed offsets for the extra copies drawn for larger stacks, so they don't overlap exactly. */
    private static final double[][] OFFSETS = {
            {  0.000,  0.000,  0.000 },
            {  0.055,  0.020, -0.045 },
            { -0.050, -0.025,  0.050 },
            {  0.020,  0.050,  0.035 },
    };

    private final ItemRenderer itemRenderer;

    public IndustrialPipeRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(IndustrialPipeBlockEntity pipe, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Client data is only refreshed while the window is open, so stale items could remain, but
        // they are never drawn.
        if (!pipe.getBlockState().getValue(IndustrialPipeBlock.WINDOW)) return;

        List<ItemInTransit> items = pipe.getTransitItems();
        for (int i = 0; i < items.size(); i++) {
            ItemInTransit item = items.get(i);
            Direction exit = item.getExit();
            // Items without an exit yet stop at the centre.
            float progress = Math.min(exit == null ? 0.5F : 1.0F,
                    item.getProgress() + item.getSpeed() * partialTick);
            Vec3 position = positionOf(item.getFrom(), exit, progress);
            // Larger stacks get extra copies, at most four, which matches the four rows of
            // OFFSETS.
            int copies = copiesFor(item.getStack().getCount());

            for (int c = 0; c < copies; c++) {
                poseStack.pushPose();
                poseStack.translate(
                        position.x + OFFSETS[c][0],
                        position.y + OFFSETS[c][1],
                        position.z + OFFSETS[c][2]);
                poseStack.scale(SCALE, SCALE, SCALE);
                itemRenderer.renderStatic(item.getStack(), ItemDisplayContext.GROUND,
                        packedLight, packedOverlay, poseStack, buffer, pipe.getLevel(), i);
                poseStack.popPose();
            }
        }

    }

    /** Number of copies drawn grows with the stack count. */
    private static int copiesFor(int count) {
        if (count > 16) return 4;
        if (count > 8) return 3;
        if (count > 1) return 2;
        return 1;
    }

    /** Position along the path: entry face to centre, then centre to exit face. */
    private static Vec3 positionOf(Direction from, Direction exit, float progress) {
        if (progress <= 0.5F) {
            // Progress 0 sits on the entry face and 0.5 at the centre; for example 0.25 is halfway
            // in.
            Vec3 entry = CENTER.add(Vec3.atLowerCornerOf(from.getNormal()).scale(0.5));
            return entry.lerp(CENTER, progress * 2.0F);
        }
        Vec3 out = CENTER.add(Vec3.atLowerCornerOf(exit.getNormal()).scale(0.5));
        // Reaching this branch needs an exit, because without one progress is capped at 0.5 above.
        return CENTER.lerp(out, (progress - 0.5F) * 2.0F);
    }

}
