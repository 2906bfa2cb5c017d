// Stand-in for Minecraft's TntRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.item.*;

/**
 * Has no render step here.
 */
public class TntRenderer extends EntityRenderer<PrimedTnt> {
    public TntRenderer(EntityRendererProvider.Context context) { super(context); }
}
