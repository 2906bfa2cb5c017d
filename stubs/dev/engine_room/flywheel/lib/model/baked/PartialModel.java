// Stand-in for Flywheel's PartialModel.
package dev.engine_room.flywheel.lib.model.baked;

import net.minecraft.resources.*;

public record PartialModel(ResourceLocation modelLocation) {
    /**
     * Flywheel returns one shared instance per location; here each call makes a new, equal record.
     */
    public static PartialModel of(ResourceLocation location) { return new PartialModel(location); }
}
