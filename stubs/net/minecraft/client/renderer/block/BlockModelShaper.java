// Stand-in for Minecraft's BlockModelShaper.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.*;
import net.minecraft.world.level.block.state.*;

public class BlockModelShaper {
    /**
     * Makes a new model per call instead of a lookup.
     */
    public BakedModel getBlockModel(BlockState state) { return new BakedModel(state); }
}
