/*
 * Loads the mod on the client side and writes a plain-text report to standard output. It first
 * lists every built-in registry that holds ids in the mod's namespace, then the main creative
 * tab's items, the block entity types with item or fluid handler capabilities, client-to-server
 * payloads, entity and block entity renderers, the layers on each player skin model, extra models
 * and Flywheel visualizers. Loading has to come first, because each later lookup reads tables that
 * loading fills.
 */
package com.lorrerel.example;

import com.lorrerel.LorreRel;
import com.lorrerel.registry.CRCreativeTabs;

import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Loads the mod through the stand-in loader as the client would, and prints what it registered.
 */
public final class StartExample {

    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        BuiltInRegistries.REGISTRIES.forEach((key, registry) -> {
            // A registry with no mod ids yields an empty joined string and is skipped, so
            // registries holding only vanilla entries print nothing.
            if (!ids(registry).isEmpty()) System.out.println(key.location().getPath() + ": " + ids(registry));
        });
        CreativeModeTab tab = CRCreativeTabs.MAIN.get();
        // The display list read on the next line is filled only by buildContents, so the tab is
        // built first.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("tab " + tab.getDisplayName().getString() + ": " + tab.getDisplayItems().stream()
            .map(ItemStack::getItem).map(item -> BuiltInRegistries.ITEM.getKey(item).getPath())
            .collect(Collectors.joining(", ")));
        // Capability providers are keyed by block entity type, and each key is mapped back to its
        // registry id so that only paths are printed.
        System.out.println("item handlers: " + names(Capabilities.ItemHandler.BLOCK.providers().keySet().stream()
            .map(type -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type))));
        System.out.println("fluid handlers: " + names(Capabilities.FluidHandler.BLOCK.providers().keySet().stream()
            .map(type -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type))));
        System.out.println("payloads: " + PayloadRegistrar.TO_SERVER.keySet());
        System.out.println("entity renderers: " + names(EntityRenderers.PROVIDERS.keySet().stream()
            .map(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type))));
        System.out.println("block entity renderers: " + names(BlockEntityRenderers.PROVIDERS.keySet().stream()
            .map(type -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type))));
        // EntityRenderers.PLAYERS holds a separate renderer for each skin model, so each model
        // gets its own line of layers.
        for (PlayerSkin.Model skin : PlayerSkin.Model.values()) {
            System.out.println("layers on " + skin + " players: " + layersOf(skin));
        }
        System.out.println("additional models: " + Minecraft.getInstance().getModelManager().getAdditional());
        System.out.println("visuals: " + names(VisualizerRegistry.VISUALIZERS.keySet().stream()
            .map(type -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type))));
    }

    /**
     * Keeps only the path of each id and drops the namespace, joining with ", "; an empty stream
     * gives an empty string.
     */
    private static String names(Stream<ResourceLocation> ids) {
        return ids.map(ResourceLocation::getPath).collect(Collectors.joining(", "));
    }

    private static String ids(Registry<?> registry) {
        // Filters on the namespace equal to LorreRel.MOD_ID, so entries from vanilla or other mods
        // in the same registry are left out.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(LorreRel.MOD_ID))
            .map(ResourceLocation::getPath).collect(Collectors.joining(", "));
    }

    private static String layersOf(PlayerSkin.Model skin) {
        // Casts each player renderer to LivingEntityRenderer to reach getLayers, and names every
        // layer by the simple name of its class.
        return ((LivingEntityRenderer<?, ?>) EntityRenderers.PLAYERS.get(skin)).getLayers().stream()
            .map(layer -> layer.getClass().getSimpleName()).collect(Collectors.joining(", "));
    }

    private StartExample() {}
}
