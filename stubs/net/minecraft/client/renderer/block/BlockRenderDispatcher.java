// Stand-in for Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final BlockModelShaper shaper = new BlockModelShaper();
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();
    public BlockModelShaper getBlockModelShaper() { return shaper; }
    public ModelBlockRenderer getModelRenderer() { return modelRenderer; }
}
