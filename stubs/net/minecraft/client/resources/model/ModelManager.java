// Stand-in for Minecraft's ModelManager: standalone models are baked only when requested and their JSON ships.
package net.minecraft.client.resources.model;

import java.util.*;

import net.minecraft.resources.*;

public class ModelManager {
    public static final BakedModel MISSING = new BakedModel("missing");
    private final Set<ModelResourceLocation> additional = new LinkedHashSet<>();
    public void requestAdditional(ModelResourceLocation location) { additional.add(location); }
    public Set<ModelResourceLocation> getAdditional() { return additional; }

    public BakedModel getModel(ModelResourceLocation location) {
        // Builds a new model per call instead of returning a cached one.
        return additional.contains(location) && exists(location.id()) ? new BakedModel(location) : MISSING;
    }

    public static boolean exists(ResourceLocation model) {
        return ModelManager.class.getClassLoader()
            .getResource("assets/" + model.getNamespace() + "/models/" + model.getPath() + ".json") != null;
    }
}
