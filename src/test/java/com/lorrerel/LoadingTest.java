/*
 * Checks after a client load that each of the mod's deferred registers holds the expected number
 * of entries, all under the mod id and all present in the matching built-in registry. It also
 * checks that the main creative tab lists all fifteen items in the order reflection finds the
 * holder fields of CRItems.
 */
package com.lorrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorrerel.registry.CRArmorMaterials;
import com.lorrerel.registry.CRBlockEntities;
import com.lorrerel.registry.CRBlocks;
import com.lorrerel.registry.CRCreativeTabs;
import com.lorrerel.registry.CREntities;
import com.lorrerel.registry.CRItems;
import com.lorrerel.registry.CRSounds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadingRegistersEveryEntryUnderTheModId() {
        // Loading attaches the registers; without it the built-in registries hold none of the
        // mod's ids.
        TestWorld.load();
        // Each count equals the number of entries its registry class declares, such as nine blocks
        // and two armor materials, so adding an entry means raising the number here.
        assertRegistered(9, CRBlocks.BLOCKS, BuiltInRegistries.BLOCK.keySet());
        assertRegistered(15, CRItems.ITEMS, BuiltInRegistries.ITEM.keySet());
        assertRegistered(4, CRBlockEntities.BLOCK_ENTITY_TYPES, BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet());
        assertRegistered(1, CREntities.ENTITY_TYPES, BuiltInRegistries.ENTITY_TYPE.keySet());
        assertRegistered(5, CRSounds.SOUNDS, BuiltInRegistries.SOUND_EVENT.keySet());
        assertRegistered(2, CRArmorMaterials.ARMOR_MATERIALS, BuiltInRegistries.ARMOR_MATERIAL.keySet());
        assertRegistered(1, CRCreativeTabs.TABS, BuiltInRegistries.CREATIVE_MODE_TAB.keySet());
    }

    /**
     * Fails on a wrong count, on an id outside the lorrerel namespace, or on an id missing from
     * the built-in registry; the final get resolves each holder, so a holder left unbound fails as
     * well.
     */
    private static void assertRegistered(int count, DeferredRegister<?> register, java.util.Set<?> ids) {
        assertEquals(count, register.getEntries().size());
        for (DeferredHolder<?, ?> holder : register.getEntries()) {
            assertEquals("lorrerel", holder.getId().getNamespace());
            assertEquals(true, ids.contains(holder.getId()));
            holder.get();
        }
    }

    @Test
    void tabListsTheItemsInFieldOrder() throws IllegalAccessException {
        TestWorld.load();
        List<Item> expected = new ArrayList<>();
        // Reads every static field of CRItems and keeps only the values that are DeferredHolders,
        // which sets the expected tab order.
        for (Field field : CRItems.class.getDeclaredFields()) {
            if (field.get(null) instanceof DeferredHolder<?, ?> holder) expected.add((Item) holder.get());
        }
        CreativeModeTab tab = CRCreativeTabs.MAIN.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        // Fifteen also matches the item count asserted in the other test.
        assertEquals(15, expected.size());
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
