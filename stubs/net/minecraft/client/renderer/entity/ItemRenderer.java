// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.joml.*;

public class ItemRenderer {
    /** A stack drawn, and the pose it was drawn with. */
    public record Drawn(ItemStack stack, Matrix4f pose) {}
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Records stack and pose; nothing is drawn.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                             MultiBufferSource buffer, Level level, int seed) {
        drawn.add(new Drawn(stack, new Matrix4f(poseStack.last().pose())));
    }
}
