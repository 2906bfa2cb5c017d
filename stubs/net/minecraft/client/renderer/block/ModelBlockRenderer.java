// Stand-in for Minecraft's ModelBlockRenderer.
package net.minecraft.client.renderer.block;

import java.util.*;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.client.model.data.*;
import org.joml.*;

/**
 * Records the model and a pose copy, ignoring other arguments, rather than drawing quads.
 */
public class ModelBlockRenderer {
    /** A model drawn, and the pose it was drawn with. */
    public record Drawn(BakedModel model, Matrix4f pose) {}
    public final List<Drawn> drawn = new ArrayList<>();

    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                            float red, float green, float blue, int light, int overlay, ModelData data, RenderType type) {
        drawn.add(new Drawn(model, new Matrix4f(pose.pose())));
    }
}
