/*
 * Declares the item register for the "lorrerel" namespace and each of its items. These are the
 * omniwrench, which has sword attack attributes; three plain items; two armor pieces built from
 * the mod's armor materials; and nine block items that take their ids from the corresponding
 * blocks. All the holders resolve only after the register has fired on the mod event bus.
 */
package com.lorrerel.registry;

import com.lorrerel.content.wrench.OmniwrenchItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("lorrerel");

    /**
     * Diamond tier adds 3 to the given 3 for a +6 damage modifier, which is 7 with the player's
     * base of 1. Speed is 4 - 2.4 = 1.6 attacks per second. A stack size of 1 keeps it
     * unstackable.
     */
    public static final DeferredItem<OmniwrenchItem> OMNIWRENCH = ITEMS.registerItem(
        "omniwrench",
        OmniwrenchItem::new,
        new Item.Properties().stacksTo(1)
            .attributes(SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4f))
    );

    /**
     * Plain items with default properties, so they stack to 64 and have no special behavior.
     */
    public static final DeferredItem<Item> GUITONES = ITEMS.registerSimpleItem(
        "guitones", new Item.Properties());

    /**
     * registerSimpleBlockItem reuses the block holder's id, so the item id matches the block id.
     */
    public static final DeferredItem<BlockItem> GUITON_DE_ORO = ITEMS.registerSimpleBlockItem(
        CRBlocks.GUITON_DE_ORO);

    public static final DeferredItem<Item> MOLDE_DE_ORO = ITEMS.registerSimpleItem(
        "molde_de_oro", new Item.Properties());

    public static final DeferredItem<Item> PLACA_TECNOAVANZADA = ITEMS.registerSimpleItem(
        "placa_tecnoavanzada", new Item.Properties());

    /**
     * Worn in the chestplate slot and limited to one per stack.
     */
    public static final DeferredItem<ArmorItem> CLANK = ITEMS.registerItem(
        "clank",
        properties -> new ArmorItem(CRArmorMaterials.CLANK, ArmorItem.Type.CHESTPLATE, properties),
        new Item.Properties().stacksTo(1));

    /**
     * Worn in the boots slot and also limited to one per stack.
     */
    public static final DeferredItem<ArmorItem> DESLIZABOTAS = ITEMS.registerItem(
        "deslizabotas",
        properties -> new ArmorItem(CRArmorMaterials.DESLIZABOTAS, ArmorItem.Type.BOOTS, properties),
        new Item.Properties().stacksTo(1));

    public static final DeferredItem<BlockItem> CAJA_DE_GUITONES = ITEMS.registerSimpleBlockItem(
        CRBlocks.CAJA_DE_GUITONES);

    public static final DeferredItem<BlockItem> EXPLOSIVE_CRATE = ITEMS.registerSimpleBlockItem(
        CRBlocks.EXPLOSIVE_CRATE);

    public static final DeferredItem<BlockItem> MEGAJUMP_PLATFORM = ITEMS.registerSimpleBlockItem(
        CRBlocks.MEGAJUMP_PLATFORM);

    public static final DeferredItem<BlockItem> HYPERJUMP_PLATFORM =
        ITEMS.registerSimpleBlockItem(CRBlocks.HYPERJUMP_PLATFORM);

    public static final DeferredItem<BlockItem> DESLIZARAIL = ITEMS.registerSimpleBlockItem(
        CRBlocks.DESLIZARAIL);

    public static final DeferredItem<BlockItem> INDUSTRIAL_PIPE = ITEMS.registerSimpleBlockItem(
        CRBlocks.INDUSTRIAL_PIPE);

    public static final DeferredItem<BlockItem> INDUSTRIAL_PUMP = ITEMS.registerSimpleBlockItem(
        CRBlocks.INDUSTRIAL_PUMP);

    public static final DeferredItem<BlockItem> QUARRY = ITEMS.registerSimpleBlockItem(
        CRBlocks.QUARRY);

    private CRItems() {}

}
