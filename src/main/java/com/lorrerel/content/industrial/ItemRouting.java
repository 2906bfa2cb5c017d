package com.lorrerel.content.industrial;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * On-demand routing through industrial pipes. A query walks the pipe graph outward from the pump,
 * probes the item capability of every non-pipe neighbour — and notes every open pipe end, where items
 * can drop into the world — simulates the transfer, and returns a route, or nothing.
 *
 * <p>The actual carrying along the route is done by {@link ItemTransit}.
 */
public final class ItemRouting {
    /** Upper bound on the positions visited by one search. */
    private static final int MAX_NODES = 128;

    private ItemRouting() {}

    /** A resolved transfer: the route to travel plus the source it extracts from. */
    public record TransferRoute(
            BlockPos start, Direction from, byte[] directions,
            BlockPos sourcePos, Direction sourceSide, ItemStack sample) {}

    private record Chain(List<BlockPos> positions, Direction sideOut, BlockPos targetPos, ItemStack stack) {}

    @FunctionalInterface
    private interface InventoryTest {
        ItemStack check(BlockPos target, Direction side);
    }

    /**
     * Resolves one transfer: the nearest source on the input side that can give up to {@code amount}
     * items, and one of the outputs on the output side that accepts some of them. {@code bias}
     * rotates the pick among the outputs found.
     */
    public static TransferRoute find(Level level, BlockPos pumpPos, Direction inputSide, Direction outputSide,
                                     int amount, int bias) {
        Chain source = findSource(level, pumpPos, inputSide, amount);
        if (source == null) return null;
        List<Chain> targets = findOutputs(level, pumpPos, outputSide, source.stack(), source.targetPos());
        if (targets.isEmpty()) return null;
        // floorMod keeps the index valid once the ever-growing bias turns negative on int
        // overflow: bias -1 with 3 outputs picks index 2.
        Chain output = targets.get(Math.floorMod(bias, targets.size()));

        List<BlockPos> positions = new ArrayList<>(source.positions());
        // The source chain runs pump-first; reversing it puts the tile next to the source at the
        // route's head.
        Collections.reverse(positions); // source side first, pump last
        // The output chain also starts at the pump, which is skipped so the pump appears only
        // once.
        positions.addAll(output.positions().subList(1, output.positions().size())); // skip the pump

        byte[] directions = new byte[positions.size()];
        for (int i = 0; i < positions.size() - 1; i++) {
            Direction step = directionBetween(positions.get(i), positions.get(i + 1));
            if (step == null) return null; // positions not adjacent
            directions[i] = (byte) step.get3DDataValue();
        }
        // The last entry is the step from the final tile into the target or open end; every
        // earlier entry is the step to the next listed tile.
        directions[positions.size() - 1] = (byte) output.sideOut().get3DDataValue();

        // The source side is seen from the source block, so it is the opposite of the face the
        // chain left by.
        return new TransferRoute(positions.get(0), source.sideOut(), directions,
                source.targetPos(), source.sideOut().getOpposite(), source.stack());
    }

    /**
     * Performs the extraction for a resolved route, up to {@code amount} items; empty when the source
     * is gone or has nothing to give.
     */
    public static ItemStack extract(Level level, TransferRoute route, int amount) {
        IItemHandler handler = level.getCapability(
                Capabilities.ItemHandler.BLOCK, route.sourcePos(), route.sourceSide());
        if (handler == null) return ItemStack.EMPTY;
        return extractUpTo(handler, amount, false);
    }

    /** The nearest inventory that could give items, found by a simulated extraction of up to {@code amount}. */
    private static Chain findSource(Level level, BlockPos pumpPos, Direction inputSide, int amount) {
        List<Chain> sources = search(level, pumpPos, inputSide, null, true, false, (target, side) -> {
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, target, side);
            // A simulated extraction only, so finding a source changes nothing.
            return handler == null ? ItemStack.EMPTY : extractUpTo(handler, amount, true);
        });
        return sources.isEmpty() ? null : sources.get(0);
    }

    /** Every output that accepts at least part of the sample in a simulated insert, plus open pipe ends. */
    private static List<Chain> findOutputs(Level level, BlockPos pumpPos, Direction outputSide,
                                           ItemStack sample, BlockPos excluded) {
        return search(level, pumpPos, outputSide, excluded, false, true, (target, side) -> {
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, target, side);
            if (handler == null) return ItemStack.EMPTY;
            // The copy keeps the sample unchanged by the simulation.
            ItemStack rest = ItemHandlerHelper.insertItemStacked(handler, sample.copy(), true);
            // Any partial fit counts: 16 offered with 10 left over still qualifies.
            return rest.getCount() < sample.getCount() ? sample : ItemStack.EMPTY;
        });
    }

    /**
     * A breadth-first search over the pipe graph from the pump's given face. The block right beside
     * the pump is tested first; then every connected pipe is expanded and every non-pipe neighbour it
     * connects to is tested. With {@code allowOpenEnd}, pipe tips with a replaceable block ahead are
     * added as chains with an empty stack.
     */
    private static List<Chain> search(Level level, BlockPos pumpPos, Direction firstSide, BlockPos excluded,
                                      boolean stopAtFirst, boolean allowOpenEnd, InventoryTest test) {
        List<Chain> found = new ArrayList<>();
        BlockPos firstPos = pumpPos.relative(firstSide);
        if (!level.isLoaded(firstPos)) return found;
        // inventory directly beside the pump
        if (!firstPos.equals(excluded)) {
            // The neighbour is probed from the face that points back at the pump.
            ItemStack stack = test.check(firstPos, firstSide.getOpposite());
            if (!stack.isEmpty()) {
                found.add(new Chain(List.of(pumpPos), firstSide, firstPos, stack));
                if (stopAtFirst) return found;
            }
        }
        // Without a pipe beside the pump the search is just the one neighbour.
        if (!isPipe(level, firstPos)) return found;

        Map<BlockPos, BlockPos> parents = new HashMap<>();
        parents.put(pumpPos, null);
        parents.put(firstPos, pumpPos);
        Deque<BlockPos> frontier = new ArrayDeque<>();
        frontier.add(firstPos);
        // The node cap counts every recorded position, inventories and tested blocks included, so
        // large networks are cut off after 128.
        while (!frontier.isEmpty() && parents.size() < MAX_NODES) {
            BlockPos pos = frontier.poll();
            BlockState state = level.getBlockState(pos);
            for (Direction direction : Direction.values()) {
                // Only faces whose pipe connection property is set are followed.
                if (!state.getValue(PipeBlock.PROPERTY_BY_DIRECTION.get(direction))) continue;
                BlockPos next = pos.relative(direction);
                if (parents.containsKey(next) || !level.isLoaded(next)) continue;
                if (isPipe(level, next)) {
                    parents.put(next, pos);
                    frontier.add(next);
                    continue;
                }
                // Recorded even when excluded or rejected, so no block is tested twice.
                parents.put(next, pos);
                // Keeps the source inventory from also becoming an output.
                if (!next.equals(excluded)) {
                    ItemStack stack = test.check(next, direction.getOpposite());
                    if (!stack.isEmpty()) {
                        found.add(new Chain(chainFrom(parents, pos), direction, next, stack));
                        if (stopAtFirst) return found;
                    }
                }
            }
            if (allowOpenEnd) {
                Direction open = openEndOf(level, pos, state);
                if (open != null) {
                    // An open end has an empty stack; the transit tick later spills items there.
                    found.add(new Chain(chainFrom(parents, pos), open, pos.relative(open), ItemStack.EMPTY));
                }
            }
        }
        return found;
    }

    /**
     * The free face of a stub tip: a terminal pipe with exactly one connection and a replaceable
     * block (air, water) past it — the spot where items pop into the world rather than into a block.
     */
    private static Direction openEndOf(Level level, BlockPos pos, BlockState state) {
        Direction connection = null;
        for (Direction direction : Direction.values()) {
            if (!state.getValue(PipeBlock.PROPERTY_BY_DIRECTION.get(direction))) continue;
            // Two connections means a through pipe, which has no free tip.
            if (connection != null) return null; // more than one connection, not a tip
            connection = direction;
        }
        if (connection == null) return null; // isolated
        Direction open = connection.getOpposite();
        BlockPos beyond = pos.relative(open);
        return level.isLoaded(beyond) && level.getBlockState(beyond).canBeReplaced() ? open : null;
    }

    private static List<BlockPos> chainFrom(Map<BlockPos, BlockPos> parents, BlockPos pos) {
        List<BlockPos> chain = new ArrayList<>();
        for (BlockPos current = pos; current != null; current = parents.get(current)) {
            chain.add(current);
        }
        Collections.reverse(chain);
        return chain;
    }

    private static Direction directionBetween(BlockPos from, BlockPos to) {
        // Returns null unless the positions differ by exactly one step on one axis.
        return Direction.fromDelta(to.getX() - from.getX(), to.getY() - from.getY(), to.getZ() - from.getZ());
    }

    private static boolean isPipe(Level level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof IndustrialPipeBlock;
    }

    /** Extracts up to {@code amount} items from the first slot that gives any. */
    private static ItemStack extractUpTo(IItemHandler handler, int amount, boolean simulate) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            // The first slot that yields anything wins; items are never combined across slots.
            ItemStack extracted = handler.extractItem(slot, amount, simulate);
            if (!extracted.isEmpty()) return extracted;
        }
        return ItemStack.EMPTY;
    }
}
