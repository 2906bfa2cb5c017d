/*
 * Registers one creative mode tab, titled by the itemGroup.lorrerel translation key and shown with
 * an omniwrench icon, that lists the items in the mod's item register.
 */
package com.lorrerel.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
        Registries.CREATIVE_MODE_TAB, "lorrerel");

    /**
     * The tab id is lorrerel:main; the icon supplier is lazy, so the omniwrench only has to exist
     * once the icon is first drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register(
        "main",
        () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.lorrerel"))
            .icon(() -> new ItemStack(CRItems.OMNIWRENCH.get()))
            .displayItems((params, output) -> {
                // Every entry in the item register is added, so a newly registered item shows up
                // here without any change to this tab.
                CRItems.ITEMS.getEntries()
                    .forEach(entry -> output.accept(entry.get()));
            })
            .build()
    );

    private CRCreativeTabs() {}

}
