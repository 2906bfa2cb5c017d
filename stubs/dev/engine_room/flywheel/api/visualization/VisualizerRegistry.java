// Stand-in for Flywheel's VisualizerRegistry.
package dev.engine_room.flywheel.api.visualization;

import java.util.*;

import dev.engine_room.flywheel.lib.visualization.*;
import net.minecraft.world.level.block.entity.*;

public final class VisualizerRegistry {
    /**
     * Flywheel stores visualizers on each type instead.
     */
    public static final Map<BlockEntityType<?>, SimpleBlockEntityVisualizer.Factory<?>> VISUALIZERS = new LinkedHashMap<>();
    private VisualizerRegistry() {}
}
