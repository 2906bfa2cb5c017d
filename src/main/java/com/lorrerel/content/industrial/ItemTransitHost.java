package com.lorrerel.content.industrial;

import java.util.List;

import net.minecraft.core.Direction;

/**
 * Anything that can carry {@link ItemInTransit items} through the industrial travel mechanic, such as
 * the pump's block entity.
 *
 * <p>The contract is deliberately thin: a list, a capacity, an acceptance test (which side may hand
 * items in), and a change notification. Advancing, hand-off, and delivery live in the shared
 * {@link ItemTransit} tick.
 */
public interface ItemTransitHost {
    /** The live list of in-flight items (the host's own — mutate, don't copy). */
    List<ItemInTransit> getTransitItems();

    /** How many items may be in flight at once. */
    int getTransitCapacity();

    /** Whether items arriving through the given side are accepted. */
    boolean acceptsTransitFrom(Direction side);

    /** Called after the list changes, so the host can persist. */
    void onTransitChanged();

    /** Whether another item can be accepted right now. */
    default boolean hasTransitRoom() {
        // Example: with capacity 2 and two items in flight, no more are accepted until one leaves.
        return getTransitItems().size() < getTransitCapacity();
    }

    /** Takes an arriving (or freshly pulled) item into the list. */
    default void acceptTransit(ItemInTransit transit) {
        // Capacity is not checked here; callers test hasTransitRoom first.
        getTransitItems().add(transit);
        onTransitChanged();
    }
}
