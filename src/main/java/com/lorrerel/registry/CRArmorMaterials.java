/*
 * Registers two armor materials under the mod's namespace. Each gives defence to a single slot and
 * names one layer texture after itself, and its holder resolves only after the deferred register
 * has been attached at load.
 */
package com.lorrerel.registry;

import com.lorrerel.LorreRel;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRArmorMaterials {

    /**
     * LoadingTest expects exactly two entries here, both under this namespace.
     */
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(
        Registries.ARMOR_MATERIAL, "lorrerel");

    /**
     * Only the chest piece exists; its layer texture shares the material's name.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CLANK = ARMOR_MATERIALS.register(
        "clank",
        () -> new ArmorMaterial(Map.of(ArmorItem.Type.CHESTPLATE, 6), 10, SoundEvents.ARMOR_EQUIP_IRON,
            () -> Ingredient.EMPTY, List.of(new ArmorMaterial.Layer(LorreRel.asResource("clank"))), 0.0f, 0.0f)
    );

    /**
     * Boots only, with 2 defence, enchantability 10, no repair ingredient and no toughness or
     * knockback resistance; ResourcesTest looks for its deslizabotas_layer_1 texture.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> DESLIZABOTAS = ARMOR_MATERIALS.register(
        "deslizabotas",
        () -> new ArmorMaterial(Map.of(ArmorItem.Type.BOOTS, 2), 10, SoundEvents.ARMOR_EQUIP_IRON,
            () -> Ingredient.EMPTY, List.of(new ArmorMaterial.Layer(LorreRel.asResource("deslizabotas"))), 0.0f, 0.0f)
    );

    private CRArmorMaterials() {}

}
