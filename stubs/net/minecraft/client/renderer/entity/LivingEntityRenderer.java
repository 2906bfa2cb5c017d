// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
    implements RenderLayerParent<T, M> {
    protected final M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        super(context);
        this.model = model;
    }

    @Override
    public M getModel() { return model; }
    public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }
    public List<RenderLayer<T, M>> getLayers() { return layers; }

    /** Draws the layers; the entity's age plus the partial tick drives their animation. */
    public void render(T entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float age = entity.tickCount + partialTicks;
        for (RenderLayer<T, M> layer : layers) {
            // Draws no model and passes zero limb swing, yaw and pitch, unlike Minecraft, which
            // animates the body first.
            layer.render(poseStack, buffer, packedLight, entity, 0, 0, partialTicks, age, 0, 0);
        }
    }
}
