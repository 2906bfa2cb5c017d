/*
 * Defines the omniwrench as a subclass of Create's wrench item: it passes its properties unchanged
 * to the parent and overrides client initialization with an empty body.
 */
package com.lorrerel.content.wrench;

import com.simibubi.create.content.equipment.wrench.WrenchItem;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

@SuppressWarnings("removal")
public class OmniwrenchItem extends WrenchItem {

    public OmniwrenchItem(Item.Properties properties) {
        super(properties);
    }

    // Registers no client item extensions
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

}
