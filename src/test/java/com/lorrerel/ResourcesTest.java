/*
 * Checks after a client load that the assets the code refers to are on the classpath: each sound's
 * key in sounds.json and its .ogg file, each item's translation and item model, each block's
 * blockstate file, and each armor layer's first texture. It then checks the tab's title, its icon,
 * the pump's cog model and the quarry's hazard texture.
 */
package com.lorrerel;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrerel.content.industrial.IndustrialPumpRenderer;
import com.lorrerel.registry.CRArmorMaterials;
import com.lorrerel.registry.CRBlocks;
import com.lorrerel.registry.CRCreativeTabs;
import com.lorrerel.registry.CRItems;
import com.lorrerel.registry.CRSounds;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.locale.Language;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ResourcesTest {

    /**
     * Looks up a path under assets/lorrerel through the class loader and returns true only when
     * that resource exists.
     */
    private static boolean ships(String path) {
        return ResourcesTest.class.getClassLoader().getResource("assets/lorrerel/" + path) != null;
    }

    @Test
    void everyNameModelSoundAndTextureTheCodeUsesShips() {
        TestWorld.load();
        // If sounds.json is missing, getResourceAsStream returns null and the test fails here,
        // before any sound is checked.
        JsonObject sounds = JsonParser.parseReader(new InputStreamReader(
            ResourcesTest.class.getClassLoader().getResourceAsStream("assets/lorrerel/sounds.json"), StandardCharsets.UTF_8))
            .getAsJsonObject();
        CRSounds.SOUNDS.getEntries().forEach(sound -> {
            assertNotNull(sounds.get(sound.getId().getPath()), sound.getId().toString());
            assertTrue(ships("sounds/" + sound.getId().getPath() + ".ogg"));
        });
        CRItems.ITEMS.getEntries().forEach(item -> {
            // The description id of each item must have a translation, so no item shows its raw
            // key.
            assertTrue(Language.getInstance().has(new ItemStack(item.get()).getItem().getDescriptionId()), item.getId().toString());
            assertTrue(ModelManager.exists(LorreRel.asResource("item/" + item.getId().getPath())));
        });
        CRBlocks.BLOCKS.getEntries().forEach(block -> assertTrue(ships("blockstates/" + block.getId().getPath() + ".json")));
        CRArmorMaterials.ARMOR_MATERIALS.getEntries().forEach(material -> material.get().layers().forEach(layer ->
            assertTrue(ships("textures/models/armor/" + layer.assetName().getPath() + "_layer_1.png"), layer.assetName().toString())));
        assertTrue(Language.getInstance().has("itemGroup.lorrerel"));
        // The tab's icon must be the omniwrench.
        assertTrue(CRCreativeTabs.MAIN.get().getIconItem().is(CRItems.OMNIWRENCH.get()));
        assertTrue(ModelManager.exists(IndustrialPumpRenderer.COG.modelLocation()));
        assertTrue(ships("textures/special/quarry_hazard.png"));
    }
}
