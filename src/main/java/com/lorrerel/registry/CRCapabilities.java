/*
 * Exposes the quarry block entity through NeoForge capabilities: item handler queries receive its
 * inventory and fluid handler queries receive its tank.
 */
package com.lorrerel.registry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@EventBusSubscriber(modid = "lorrerel", bus = EventBusSubscriber.Bus.MOD)
public class CRCapabilities {

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face, and a null side, returns the same
        // inventory.
        event.registerBlockEntity(
            Capabilities.ItemHandler.BLOCK,
            CRBlockEntities.QUARRY.get(),
            (be, side) -> be.getInventory());

        // The tank is likewise shared across all sides.
        event.registerBlockEntity(
            Capabilities.FluidHandler.BLOCK,
            CRBlockEntities.QUARRY.get(),
            (be, side) -> be.getTank());
    }

    private CRCapabilities() {}

}
