package com.lorrerel.content.industrial;

import java.util.Arrays;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * One item travelling through a chain of transit hosts.
 *
 * <p>The {@link #route} holds the remaining exit directions, one per tile still to cross; the first
 * entry is the exit out of the current tile. The item sits {@code progress} along the current tile;
 * at 1.0 it reaches the exit and {@link ItemTransit} tries to deliver it. A {@link #handOff} moves it
 * into the next tile, dropping the used direction from the route.
 */
public class ItemInTransit {
    /** The travelling stack; replaced by the leftover after a partial insert. */
    private ItemStack stack;
    /** The face of the current tile this item entered from. */
    private final Direction from;
    /** Remaining exit directions: the directions still to travel, the last one into the target. */
    private final byte[] route;
    /** 0.0 on entry, 1.0 at the exit of the current tile. */
    private float progress;
    /** Progress added per tick. */
    private final float speed;

    /**
     * The route array is kept, not copied; callers must not change it later.
     */
    public ItemInTransit(ItemStack stack, Direction from, byte[] route, float progress, float speed) {
        this.stack = stack;
        this.from = from;
        this.route = route;
        this.progress = progress;
        this.speed = speed;
    }

    public ItemStack getStack() {
        return stack;
    }

    public void setStack(ItemStack stack) {
        this.stack = stack;
    }

    public Direction getFrom() {
        return from;
    }

    /** The remaining exit directions (never mutate the returned array). */
    public byte[] getRoute() {
        return route;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getSpeed() {
        return speed;
    }

    /** The direction out of the current tile, or {@code null} when this is the final stop. */
    public Direction getExit() {
        // An empty route means the item has arrived and has no further exit.
        return route.length == 0 ? null : Direction.from3DDataValue(route[0]);
    }

    /**
     * The item as it enters the next tile: the current exit is consumed, it enters from the opposite
     * face at progress 0 and keeps its speed.
     */
    public ItemInTransit handOff() {
        // Must only be called when an exit exists; with an empty route the exit is null and this
        // throws.
        Direction exit = getExit();
        // Example: route [A, B] with exit A becomes route [B], entering from A's opposite face.
        return new ItemInTransit(stack, exit.getOpposite(),
                Arrays.copyOfRange(route, 1, route.length), 0, speed);
    }

    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.put("Item", stack.save(registries));
        tag.putByte("From", (byte) from.get3DDataValue());
        tag.putByteArray("Route", route);
        tag.putFloat("Progress", progress);
        tag.putFloat("Speed", speed);
        return tag;
    }

    /** Loads an in-transit entry, or {@code null} when its item can no longer be parsed. */
    public static ItemInTransit load(CompoundTag tag, HolderLookup.Provider registries) {
        // A missing or unparsable item tag becomes empty and makes the whole entry be skipped.
        ItemStack stack = ItemStack.parse(registries, tag.get("Item")).orElse(ItemStack.EMPTY);
        if (stack.isEmpty()) return null;
        // A missing route loads as an empty array, so the item stays put at its final stop.
        return new ItemInTransit(stack, Direction.from3DDataValue(tag.getByte("From")),
                tag.getByteArray("Route"), tag.getFloat("Progress"), tag.getFloat("Speed"));
    }
}
