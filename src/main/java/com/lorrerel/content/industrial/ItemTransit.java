package com.lorrerel.content.industrial;

import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * The shared travel mechanic: advancing items along their routes and delivering them at the exit of
 * each tile.
 *
 * <p>Delivery happens when an item reaches progress 1.0, in this order: to an
 * {@link ItemTransitHost} at the next tile (by hand-off), otherwise into an IItemHandler at the exit
 * face, otherwise — when the block ahead is replaceable — by dropping the item into the world.
 * Otherwise it waits; a full inventory or an unexpected neighbour never loses the item.
 */
public final class ItemTransit {
    private ItemTransit() {}

    /** Advances every item and delivers whatever reached its exit this tick (server side). */
    public static void serverTick(Level level, BlockPos pos, ItemTransitHost host) {
        List<ItemInTransit> transits = host.getTransitItems();
        if (transits.isEmpty()) return;
        boolean changed = false;
        for (Iterator<ItemInTransit> iterator = transits.iterator(); iterator.hasNext();) {
            ItemInTransit transit = iterator.next();
            Direction exit = transit.getExit();
            // Items at their final stop wait in the middle of the tile; others advance to the exit.
            transit.setProgress(Math.min(exit == null ? 0.5f : 1, transit.getProgress() + transit.getSpeed()));
            int count = transit.getStack().getCount();
            // Only removed on a successful delivery; a failed one leaves the item at 1.0 to retry
            // next tick.
            if (exit != null && transit.getProgress() >= 1 && deliver(level, pos, transit, exit)) {
                iterator.remove();
                changed = true;
            }
            // A partial insert shrinks the stack in place, which the host must save too.
            changed |= transit.getStack().getCount() != count;
        }
        if (changed) host.onTransitChanged();
    }

    /** Advances the items on the client with the same clamps as the server, without delivering. */
    public static void clientTick(ItemTransitHost host) {
        for (ItemInTransit transit : host.getTransitItems()) {
            // Same caps as the server, so client and server items line up without delivery.
            float cap = transit.getExit() == null ? 0.5f : 1;
            transit.setProgress(Math.min(cap, transit.getProgress() + transit.getSpeed()));
        }
    }

    private static boolean deliver(Level level, BlockPos pos, ItemInTransit transit, Direction exit) {
        BlockPos target = pos.relative(exit);
        // Unloaded targets are never touched; the item waits.
        if (!level.isLoaded(target)) return false;
        ItemTransitHost host = hostAt(level, target);
        if (host != null) {
            if (host.hasTransitRoom() && host.acceptsTransitFrom(exit.getOpposite())) {
                host.acceptTransit(transit.handOff());
                return true;
            }
            // A host ahead blocks further fallbacks even when it refuses the item.
            return false; // full or facing the wrong way — the item waits at the exit
        }
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, target, exit.getOpposite());
        if (handler != null) {
            // Inserted for real; the leftover replaces the travelling stack so nothing is counted
            // twice.
            ItemStack rest = ItemHandlerHelper.insertItemStacked(handler, transit.getStack(), false);
            if (rest.isEmpty()) return true;
            transit.setStack(rest); // the leftover waits for the next attempt
            return false;
        }
        // a replaceable block ahead is where an open pipe end drops its items
        if (level.getBlockState(target).canBeReplaced()) {
            spill(level, pos, transit.getStack(), exit);
            return true;
        }
        return false;
    }

    /** Drops the stack out of the open end, moving outward. */
    private static void spill(Level level, BlockPos pos, ItemStack stack, Direction exit) {
        Vec3 normal = Vec3.atLowerCornerOf(exit.getNormal());
        // 0.55 puts the drop just past the tile face, outside the pipe.
        Vec3 mouth = Vec3.atCenterOf(pos).add(normal.scale(0.55));
        ItemEntity entity = new ItemEntity(level, mouth.x, mouth.y, mouth.z, stack);
        entity.setDeltaMovement(normal.scale(0.15));
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
    }

    /** The transit host at the position, or null. */
    public static ItemTransitHost hostAt(BlockGetter level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return blockEntity instanceof ItemTransitHost host ? host : null;
    }

    /** Drops a host's in-flight contents and empties its list. */
    public static void dropContents(Level level, BlockPos pos, ItemTransitHost host) {
        for (ItemInTransit transit : host.getTransitItems()) {
            Containers.dropItemStack(level,
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, transit.getStack());
        }
        // Cleared after dropping so the same stacks cannot drop again.
        host.getTransitItems().clear();
    }
}
