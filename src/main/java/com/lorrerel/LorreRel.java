package com.lorrerel;

import com.lorrerel.registry.CRArmorMaterials;
import com.lorrerel.registry.CRBlockEntities;
import com.lorrerel.registry.CRBlocks;
import com.lorrerel.registry.CRCreativeTabs;
import com.lorrerel.registry.CREntities;
import com.lorrerel.registry.CRItems;
import com.lorrerel.registry.CRSounds;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Entry point for Create: Ratchet. Registers the mod's deferred registers on
 * the mod event bus.
 *
 * <p>The {@link IEventBus} is handed in by the runtime as a constructor
 * parameter.
 */
@Mod(LorreRel.MOD_ID)
public class LorreRel {

    public static final String MOD_ID = "lorrerel";

    /**
     * Each deferred register must be attached to the mod bus here, during construction, before the
     * registry events fire. A register left out here never registers its entries, and any later
     * get() on them fails.
     */
    public LorreRel(IEventBus modEventBus) {
        CRArmorMaterials.ARMOR_MATERIALS.register(modEventBus);
        CRBlocks.BLOCKS.register(modEventBus);
        CRBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        CRItems.ITEMS.register(modEventBus);
        CREntities.ENTITY_TYPES.register(modEventBus);
        CRSounds.SOUNDS.register(modEventBus);
        CRCreativeTabs.TABS.register(modEventBus);
    }

    /**
     * Builds an id in this mod's namespace, so "misc/clank" becomes "lorrerel:misc/clank".
     */
    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
