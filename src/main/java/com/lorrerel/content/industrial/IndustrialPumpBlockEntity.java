package com.lorrerel.content.industrial;

import com.lorrerel.registry.CRBlockEntities;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The industrial pump — a kinetic block that pulls items from an inventory on its input side
 * (directly or through industrial pipes) and sends them along a route to an output on its flow side.
 *
 * <p>The pump is a client of the {@link ItemRouting} module: each batch is one
 * {@link ItemRouting#find routing query} plus an {@link ItemRouting#extract extraction}. The
 * extracted stack is handed to the {@link ItemTransitHost} at the start of the route, and
 * {@link ItemTransit} carries it from there.
 *
 * <p>The number of items per batch grows with the speed; after each successful batch the pump
 * waits a fixed cooldown. At zero speed or when overstressed the pump does nothing.
 */
public class IndustrialPumpBlockEntity extends KineticBlockEntity implements ItemTransitHost {
    /** Speed from which four items are pulled per batch. */
    private static final float MEDIUM_SPEED = 32;
    /** Speed from which sixteen items are pulled per batch. */
    private static final float FAST_SPEED = 128;
    /** Stress each pump adds to the network. */
    private static final float STRESS_IMPACT = 4;

    /** How many items may be in flight out of the pump at once. */
    private static final int CAPACITY = 2;
    /** Ticks to wait before retrying when no transfer could be made. */
    private static final int RETRY_DELAY = 10;

    /**
     * In-flight items; the shared transit tick advances and removes them, and only the server copy
     * is saved.
     */
    private final List<ItemInTransit> items = new ArrayList<>();
    /**
     * Ticks left before the next batch after a success; reset to zero whenever the pump stops or
     * is overstressed, so a restarted pump pulls at once.
     */
    private int cooldown;
    /** Rotates which of the found outputs the pump picks for successive batches. */
    private int bias;
    /** Pacing between failed attempts, independent of the output cooldown. */
    private int retryIn;

    public IndustrialPumpBlockEntity(BlockPos pos, BlockState state) {
        super(CRBlockEntities.INDUSTRIAL_PUMP.get(), pos, state);
    }

    @Override
    public void tick() {
        // The kinetic base tick runs first on both sides; the client then only animates, and the
        // server alone routes and extracts.
        super.tick();
        if (level == null) return;
        if (level.isClientSide) {
            ItemTransit.clientTick(this);
            return;
        }
        // Items already in flight keep moving even when the pump is stopped below, so nothing
        // stalls halfway out.
        ItemTransit.serverTick(level, worldPosition, this);

        float speed = Math.abs(getSpeed());
        if (speed == 0 || isOverStressed()) {
            cooldown = 0;
            return;
        }

        // Cooldown is checked before the retry delay, so a success always waits the full batch gap
        // even if a retry was pending.
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        if (retryIn > 0) {
            retryIn--;
            return;
        }
        // Pacing example: at speed 64 a batch of 4 succeeds, then 20 ticks pass; a failure waits
        // only 10 ticks before trying again.
        if (pullBatch(itemsPerBatch(speed))) {
            cooldown = TICKS_PER_BATCH;
        } else {
            retryIn = RETRY_DELAY;
        }
    }

    /** Cooldown ticks after a successful batch. */
    private static final int TICKS_PER_BATCH = 20;

    /** Items pulled per batch at the given speed: 1 below medium, 4 below fast, 16 from there on. */
    public static int itemsPerBatch(float speed) {
        // Negative speeds count by size: -200 yields 16, the same as 200.
        float absSpeed = Math.abs(speed);
        if (absSpeed < MEDIUM_SPEED) return 1;
        return absSpeed < FAST_SPEED ? 4 : 16;
    }

    /** The output direction — the block's facing. */
    public Direction getFlowDirection() {
        return getBlockState().getValue(IndustrialPumpBlock.FACING);
    }

    /** Finds and extracts one transfer's worth of items and hands it to the host at the route start. */
    private boolean pullBatch(int amount) {
        Direction flow = getFlowDirection();
        // The bias is incremented on every attempt, failed ones included, so each later try may
        // pick a different output from the same list.
        ItemRouting.TransferRoute route = ItemRouting.find(
                level, worldPosition, flow.getOpposite(), flow, amount, bias++);
        if (route == null) return false;
        ItemTransitHost output = ItemTransit.hostAt(level, route.start());
        // Checked before extracting, so a full or wrongly facing start host never causes items to
        // leave the source.
        if (output == null || !output.hasTransitRoom() || !output.acceptsTransitFrom(route.from())) {
            return false;
        }
        ItemStack stack = ItemRouting.extract(level, route, amount);
        // The source may have changed since the simulated check; an empty real extraction counts
        // as a failed batch.
        if (stack.isEmpty()) return false;
        // Starts at progress 0 in the first route tile, entering from the source's side.
        output.acceptTransit(new ItemInTransit(stack, route.from(), route.directions(), 0, TRAVEL_SPEED));
        return true;
    }

    /** Progress per tick of the items the pump sends out. */
    private static final float TRAVEL_SPEED = 0.1f;

    // --- ItemTransitHost: the pump itself carries what it collects ---------------------------------

    @Override
    public List<ItemInTransit> getTransitItems() {
        return items;
    }

    @Override
    public int getTransitCapacity() {
        return CAPACITY;
    }

    /** Only the input side, opposite the flow direction, accepts items. */
    @Override
    public boolean acceptsTransitFrom(Direction side) {
        // A host at the route start is accepted only when the route enters from the pump's input
        // face; other faces are refused.
        return side == getFlowDirection().getOpposite();
    }

    @Override
    public void onTransitChanged() {
        setChanged();
    }

    // --- Kinetics ----------------------------------------------------------------------------------

    @Override
    public float calculateStressApplied() {
        // A fixed drain, not speed-scaled.
        return this.lastStressApplied = STRESS_IMPACT;
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // Keeps the base kinetic lines; true is returned afterwards because a rate line is always
        // added past this point.
        boolean added = super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        float speed = Math.abs(getSpeed());
        // Same conditions as the pacing in tick: idle (or stressed) pumps report nothing.
        if (speed == 0 || isOverStressed()) return added;
        int rate = itemsPerBatch(speed);
        tooltip.add(Component.literal("    ")
                .append(Component.translatable("lorrerel.tooltip.industrial_pump.rate", rate)
                        .withStyle(ChatFormatting.AQUA)));
        return true;
    }

    // --- Persistence --------------------------------------------------------------------------------

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // Client sync packets carry no items or cooldown; only the saved form holds them.
        if (clientPacket) return;
        ListTag list = new ListTag();
        for (ItemInTransit item : items) list.add(item.save(registries));
        tag.put("Items", list);
        tag.putInt("Cooldown", cooldown);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        if (clientPacket) return;
        // Cleared first so loading twice never duplicates entries.
        items.clear();
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            ItemInTransit item = ItemInTransit.load(list.getCompound(i), registries);
            // Entries whose stack can no longer be parsed are dropped silently rather than kept as
            // empty items.
            if (item != null) items.add(item);
        }
        // The retry delay and bias are not saved, so both start at zero after a load.
        cooldown = tag.getInt("Cooldown");
    }
}
