// Stand-in for Flywheel's SimpleBlockEntityVisualizer.
package dev.engine_room.flywheel.lib.visualization;

import dev.engine_room.flywheel.api.visual.*;
import dev.engine_room.flywheel.api.visualization.*;
import net.minecraft.world.level.block.entity.*;

public final class SimpleBlockEntityVisualizer {
    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        BlockEntityVisual<? super T> create(VisualizationContext context, T blockEntity, float partialTick);
    }

    public static <T extends BlockEntity> Builder<T> builder(BlockEntityType<T> type) { return new Builder<>(type); }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntityType<T> type;
        private Factory<T> factory;

        private Builder(BlockEntityType<T> type) { this.type = type; }

        public Builder<T> factory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        /**
         * A null factory is stored as is; Flywheel's apply rejects a missing factory.
         */
        public void apply() { VisualizerRegistry.VISUALIZERS.put(type, factory); }
    }

    private SimpleBlockEntityVisualizer() {}
}
