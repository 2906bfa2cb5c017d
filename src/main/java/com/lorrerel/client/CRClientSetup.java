/*
 * Hooks the mod's client rendering into NeoForge's client-side mod-bus events: entity and block
 * entity renderers, the two standalone Clank models, Flywheel visuals for the pump and quarry, and
 * a Clank layer on each player renderer. The handlers share no state, but the model ids registered
 * here are the ones ClankLayer later looks up, so the two must stay in step.
 */
package com.lorrerel.client;

import com.lorrerel.LorreRel;
import com.lorrerel.content.bolt.GuitonDeOroRenderer;
import com.lorrerel.content.industrial.IndustrialPipeRenderer;
import com.lorrerel.content.industrial.IndustrialPumpRenderer;
import com.lorrerel.content.quarry.QuarryRenderer;
import com.lorrerel.registry.CRBlockEntities;
import com.lorrerel.registry.CREntities;
import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.TntRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * Client-only registration. Lives in its own class so the dedicated server
 * never loads the renderer / model classes.
 */
@EventBusSubscriber(modid = LorreRel.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class CRClientSetup {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Passing TntRenderer::new compiles only because the explosive crate's entity class is a
        // PrimedTnt subtype.
        event.registerEntityRenderer(CREntities.EXPLOSIVE_CRATE.get(), TntRenderer::new);
        event.registerBlockEntityRenderer(CRBlockEntities.GUITON_DE_ORO.get(), GuitonDeOroRenderer::new);
        event.registerBlockEntityRenderer(CRBlockEntities.INDUSTRIAL_PIPE.get(), IndustrialPipeRenderer::new);
        event.registerBlockEntityRenderer(CRBlockEntities.INDUSTRIAL_PUMP.get(), IndustrialPumpRenderer::new);
        event.registerBlockEntityRenderer(CRBlockEntities.QUARRY.get(), QuarryRenderer::new);
    }

    @SubscribeEvent
    public static void registerModels(ModelEvent.RegisterAdditional event) {
        // Standalone models are only baked when registered here, so without these lines
        // ClankLayer.draw could not get the Clank models.
        event.register(ClankLayer.MODEL);
        event.register(ClankLayer.HELI_MODEL);
    }

    /**
     * Register the Flywheel visuals for the rotating industrial blocks: the
     * pump's cog and the quarry's shaft.
     */
    @SubscribeEvent
    public static void registerVisuals(FMLClientSetupEvent event) {
        // enqueueWork defers the builders to the main thread, since client setup handlers may run
        // in parallel.
        event.enqueueWork(() -> {
            // The pump gets a rotating COG instance in addition to its block entity renderer
            // registered above, while the quarry uses the stock shaft visual.
            SimpleBlockEntityVisualizer.builder(CRBlockEntities.INDUSTRIAL_PUMP.get())
                .factory(SingleAxisRotatingVisual.ofZ(IndustrialPumpRenderer.COG))
                .apply();
            SimpleBlockEntityVisualizer.builder(CRBlockEntities.QUARRY.get())
                .factory(SingleAxisRotatingVisual::shaft)
                .apply();
        });
    }

    /**
     * Add the Clank layer to the player renderer of every skin type. A skin
     * without a renderer is skipped.
     */
    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (var skin : event.getSkins()) {
            // The raw cast lets a ClankLayer, which needs a player-model parent, be added to the
            // generically typed skin renderer.
            @SuppressWarnings({"unchecked", "rawtypes"})
            var renderer = (LivingEntityRenderer) event.getSkin(skin);
            if (renderer != null) {
                renderer.addLayer(new ClankLayer(renderer));
            }
        }
    }

    private CRClientSetup() {}
}
