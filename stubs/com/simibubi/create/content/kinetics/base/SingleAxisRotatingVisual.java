// Stand-in for Create's SingleAxisRotatingVisual.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.visual.*;
import dev.engine_room.flywheel.api.visualization.*;
import dev.engine_room.flywheel.lib.model.baked.*;
import dev.engine_room.flywheel.lib.visualization.*;
import net.minecraft.core.*;

public class SingleAxisRotatingVisual<T extends KineticBlockEntity> implements BlockEntityVisual<T> {
    private final Object model;
    private final Direction.Axis axis;
    private final T blockEntity;

    public SingleAxisRotatingVisual(VisualizationContext context, T blockEntity, float partialTick, Object model) {
        this.model = model;
        this.axis = KineticBlockEntityRenderer.getRotationAxisOf(blockEntity);
        this.blockEntity = blockEntity;
    }

    /** The partial model, authored along Z, turned about the block's axis. */
    public static <T extends KineticBlockEntity> SimpleBlockEntityVisualizer.Factory<T> ofZ(PartialModel model) {
        // Stores the partial model as is; no Flywheel instancing or turn from Z to the axis
        // happens here.
        return (context, be, partialTick) -> new SingleAxisRotatingVisual<>(context, be, partialTick, model);
    }

    public static <T extends KineticBlockEntity> SingleAxisRotatingVisual<T> shaft(VisualizationContext context, T be, float partialTick) {
        return new SingleAxisRotatingVisual<>(context, be, partialTick,
            KineticBlockEntityRenderer.shaft(KineticBlockEntityRenderer.getRotationAxisOf(be)));
    }

    public Object getModel() { return model; }
    public Direction.Axis getAxis() { return axis; }
    public float getSpeed() { return blockEntity.getSpeed(); }
}
