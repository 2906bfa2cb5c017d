// Stand-in for Catnip's BindableTexture.
package net.createmod.catnip.render;

import net.minecraft.resources.*;

@FunctionalInterface
public interface BindableTexture {
    ResourceLocation getLocation();
}
