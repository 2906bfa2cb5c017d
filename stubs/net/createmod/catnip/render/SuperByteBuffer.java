// Stand-in for Catnip's SuperByteBuffer: a model plus the transform it is drawn with; drawing records it.
package net.createmod.catnip.render;

import java.util.*;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.core.*;
import org.joml.*;

public class SuperByteBuffer {
    /** Everything drawn so far, for a caller to read. */
    public static final List<SuperByteBuffer> RENDERED = new ArrayList<>();
    public final Object model;
    public final Matrix4f transform = new Matrix4f();
    public SuperByteBuffer(Object model) { this.model = model; }

    public SuperByteBuffer rotateCentered(float radians, Direction.Axis axis) {
        Vector3f unit = new Vector3f(axis == Direction.Axis.X ? 1 : 0, axis == Direction.Axis.Y ? 1 : 0, axis == Direction.Axis.Z ? 1 : 0);
        transform.translate(0.5F, 0.5F, 0.5F).rotate(radians, unit).translate(-0.5F, -0.5F, -0.5F);
        return this;
    }

    /**
     * Writes no vertices, unlike Catnip; it only records itself.
     */
    public void renderInto(PoseStack poseStack, VertexConsumer consumer) {
        transform.mulLocal(poseStack.last().pose());
        RENDERED.add(this);
    }
}
