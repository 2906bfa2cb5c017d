/*
 * Mines a box of blocks described by QuarrySettings, one block per successful mineNext call,
 * visiting positions in a fixed order indexed by progress. On each server tick it first pushes
 * buffered items upward. Then, if the speed is at least 32 and the network is not overstressed, it
 * counts down idle and then cooldown, and mines only while the buffer has room. Drops go into a
 * 9-slot buffer and overflow is spat out above. Source fluids fill an 8000-unit tank that outside
 * handlers can only drain. Area, progress and tank are sent to clients, while inventory, cooldown
 * and idle are written only to full saves.
 */
package com.lorrerel.content.quarry;

import com.lorrerel.registry.CRBlockEntities;
import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.ItemStackHandler;

/** The quarry engine: a rectangular box carved downward, its haul retained and expelled. */
public class QuarryBlockEntity extends KineticBlockEntity {

    /**
     * Below this absolute speed, or when overstressed, a tick does nothing beyond pushing output.
     */
    private static final float MIN_SPEED = 32;
    /**
     * Ticks waited after a full pass before scanning from index 0 again, so blocks that reappeared
     * in the box are picked up.
     */
    private static final int RESCAN_DELAY = 100;
    /**
     * Caps the positions checked per call. Over empty space, progress advances up to 256 indices
     * per tick, because no cooldown is set when nothing breaks.
     */
    private static final int SCAN_BUDGET = 256;
    private static final float STRESS_IMPACT = 64;

    private static final int BUFFER_SLOTS = 9;
    private static final int FLUID_PER_BLOCK = 1000;
    /**
     * Holds eight source blocks' worth of fluid.
     */
    private static final int TANK_CAPACITY = 8000;

    /** Tool the block drops are rolled with. */
    private static final ItemStack TOOL = new ItemStack(Items.NETHERITE_PICKAXE);

    /**
     * Every slot change marks the block entity dirty so the buffer is saved.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(BUFFER_SLOTS) {
        @Override protected void onContentsChanged(int slot) { setChanged(); }
    };

    private final FluidTank tank = new FluidTank(TANK_CAPACITY) {
        @Override protected void onContentsChanged() { setChanged(); }
    };

    /**
     * getTank hands out this view rather than the tank itself.
     */
    private final IFluidHandler tankView = new OutputOnlyTank(tank);

    private QuarrySettings settings;
    /**
     * Index of the next position to visit, from 0 up to settings.volume().
     */
    private int progress;
    private int cooldown;
    /**
     * Ticks left in the wait after a full pass; counted down before cooldown.
     */
    private int idle;

    public QuarryBlockEntity(BlockPos pos, BlockState state) {
        super(CRBlockEntities.QUARRY.get(), pos, state);
        // The level is not known yet, so clamping to build height waits for initialize.
        this.settings = QuarrySettings.defaultFor(pos);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Clamp the stored area to the level's build height once the level is available.
        if (this.level != null && !this.level.isClientSide()) {
            this.settings = this.settings.clamped(this.level.getMinBuildHeight(), this.level.getMaxBuildHeight() - 1);
        }
    }

    public QuarrySettings getSettings() {
        return this.settings;
    }

    public void applySettings(QuarrySettings requested) {
        if (this.level == null) return;
        // maxBuildHeight - 1 is the highest Y a block can occupy.
        QuarrySettings clamped = requested.clamped(this.level.getMinBuildHeight(), this.level.getMaxBuildHeight() - 1);
        // Unchanged settings keep the current progress.
        if (clamped.equals(this.settings)) return;

        this.settings = clamped;
        // Progress indexes the old box, so it restarts, and any wait after a pass is cancelled.
        this.progress = 0;
        this.idle = 0;
        this.setChanged();
        this.sendData();
    }

    public IItemHandler getInventory() {
        return this.inventory;
    }

    public IFluidHandler getTank() {
        return this.tankView;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level == null || this.level.isClientSide()) return;

        // Runs even when unpowered, so the buffer keeps draining.
        this.pushOutput();

        if (Math.abs(this.getSpeed()) < MIN_SPEED || this.isOverStressed()) return;
        if (this.idle > 0) { this.idle--; return; }
        if (this.cooldown > 0) { this.cooldown--; return; }

        // A full buffer pauses mining without moving progress.
        if (this.hasRoom()) this.mineNext();
    }

    /** Speed buys throughput, not torque: stress never moves with it. */
    public static int ticksPerBlock(float speed) {
        float rpm = Math.abs(speed);
        // At 256 rpm a block takes 5 ticks (4 per second), at 64 rpm 20 ticks (1 per second), and
        // below 64 rpm 40 ticks. tick stops anything under 32 rpm before this is used.
        if (rpm >= 256) return 5;
        if (rpm >= 128) return 10;
        if (rpm >= 64) return 20;
        return 40;
    }

    @Override
    public void lazyTick() {
        super.lazyTick();
        // Resends data periodically so clients see progress advance in the goggle tooltip.
        if (this.level != null && !this.level.isClientSide()) this.sendData();
    }

    private void mineNext() {
        Direction facing = this.getBlockState().getValue(HorizontalKineticBlock.HORIZONTAL_FACING);
        int total = this.settings.volume();

        for (int scanned = 0; scanned < SCAN_BUDGET; scanned++) {
            if (this.progress >= total) {
                this.progress = 0;
                this.idle = RESCAN_DELAY;
                this.setChanged();
                return;
            }

            BlockPos target = this.positionAt(this.progress, facing);
            // Progress moves before the checks, so a skipped position is not tried again until the
            // next pass.
            this.progress++;

            // Skips unloaded positions instead of loading their chunks.
            if (!this.level.isLoaded(target)) continue;
            BlockState state = this.level.getBlockState(target);
            if (!this.canBreak(state, target)) continue;

            // The cast holds because tick returns earlier on the client.
            this.breakBlock((ServerLevel) this.level, target, state);
            // Cooldown is set only after a block really breaks; 256 rpm or more gives 5 ticks,
            // that is 4 blocks per second. This tick is the first of them, so one less is left.
            this.cooldown = ticksPerBlock(this.getSpeed()) - 1;
            this.setChanged();
            return;
        }

        // The budget ran out without a break. Progress is saved, and with no cooldown the scan
        // resumes next tick.
        this.setChanged();
    }

    /** Layers run down from the top; within a layer, rows move away from the quarry and columns run from the left edge across. */
    private BlockPos positionAt(int index, Direction facing) {
        int width = this.settings.width();
        int layerSize = width * this.settings.depth();

        // Example with width 3 and depth 4: layerSize is 12, and index 14 gives layer 1, rest 2,
        // row 0, col 2. That is one block below top, directly in front, shifted left() - 2 toward
        // the counter-clockwise side.
        int layer = index / layerSize;
        int rest = index % layerSize;
        int row = rest / width;
        int col = rest % width;

        // row + 1 makes row 0 the block just in front, so the quarry's own position is never a
        // target.
        return new BlockPos(this.worldPosition.getX(), this.settings.top() - layer, this.worldPosition.getZ())
            .relative(facing, row + 1)
            .relative(facing.getCounterClockWise(), this.settings.left() - col);
    }

    private boolean canBreak(BlockState state, BlockPos pos) {
        // Blocks with block entities are never mined. Negative destroy speed marks unbreakable
        // blocks, such as bedrock at -1.
        if (state.isAir() || state.hasBlockEntity()) return false;
        // Liquid blocks skip the destroy-speed test.
        if (state.getBlock() instanceof LiquidBlock) return true;
        return state.getDestroySpeed(this.level, pos) >= 0;
    }

    private void breakBlock(ServerLevel level, BlockPos pos, BlockState state) {
        FluidState fluidState = state.getFluidState();
        if (fluidState.isSource()) {
            // Waterlogged blocks also report a source fluid and fill the tank. fill accepts at
            // most the free space for a matching fluid; the remainder is not kept, and the block
            // is removed anyway.
            this.tank.fill(new FluidStack(fluidState.getType(), FLUID_PER_BLOCK), IFluidHandler.FluidAction.EXECUTE);
        }

        if (!(state.getBlock() instanceof LiquidBlock)) {
            // Drops are rolled with no entity and the netherite pickaxe. Liquid blocks give no
            // drops and no particles.
            for (ItemStack drop : Block.getDrops(state, level, pos, null, null, TOOL)) this.collect(drop);
            level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
        }

        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    private void collect(ItemStack stack) {
        // Merges into matching stacks first; whatever does not fit is thrown out above.
        ItemStack left = ItemHandlerHelper.insertItemStacked(this.inventory, stack, false);
        if (!left.isEmpty()) this.spit(left);
    }

    /** Pushes the first non-empty slot into an item handler above, or drops it as an item if the space above is replaceable. */
    private void pushOutput() {
        if (this.isEmpty()) return;

        BlockPos above = this.worldPosition.above();
        // DOWN is the side of the block above that touches the quarry.
        IItemHandler target = this.level.getCapability(Capabilities.ItemHandler.BLOCK, above, Direction.DOWN);
        // With no handler and a solid block above, items stay buffered.
        if (target == null && !this.level.getBlockState(above).canBeReplaced()) return;

        for (int slot = 0; slot < this.inventory.getSlots(); slot++) {
            ItemStack stack = this.inventory.getStackInSlot(slot);
            if (stack.isEmpty()) continue;

            if (target == null) {
                this.spit(stack.copy());
                this.inventory.setStackInSlot(slot, ItemStack.EMPTY);
                return;
            }

            ItemStack left = ItemHandlerHelper.insertItemStacked(target, stack.copy(), false);
            // Only the first non-empty slot is handled per tick, so if the target refuses it,
            // later slots wait too.
            if (left.getCount() == stack.getCount()) return;
            this.inventory.setStackInSlot(slot, left);
            return;
        }
    }

    private void spit(ItemStack stack) {
        if (stack.isEmpty()) return;
        BlockPos above = this.worldPosition.above();
        // Spawns at the centre of the block above with a small upward push.
        ItemEntity entity = new ItemEntity(this.level, above.getX() + 0.5, above.getY() + 0.25, above.getZ() + 0.5, stack);
        entity.setDeltaMovement(0, 0.15, 0);
        entity.setDefaultPickUpDelay();
        this.level.addFreshEntity(entity);
    }

    private boolean isEmpty() {
        for (int slot = 0; slot < this.inventory.getSlots(); slot++) {
            if (!this.inventory.getStackInSlot(slot).isEmpty()) return false;
        }
        return true;
    }

    private boolean hasRoom() {
        for (int slot = 0; slot < this.inventory.getSlots(); slot++) {
            ItemStack stack = this.inventory.getStackInSlot(slot);
            // Room in a single slot is enough to mine. Drops that do not fit are spat out by
            // collect.
            if (stack.isEmpty() || stack.getCount() < stack.getMaxStackSize()) return true;
        }
        return false;
    }

    public void dropBuffer() {
        if (this.level == null || this.level.isClientSide()) return;
        for (int slot = 0; slot < this.inventory.getSlots(); slot++) {
            ItemStack stack = this.inventory.getStackInSlot(slot);
            if (stack.isEmpty()) continue;
            Containers.dropItemStack(this.level, this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5, stack);
            this.inventory.setStackInSlot(slot, ItemStack.EMPTY);
        }
    }

    @Override
    public float calculateStressApplied() {
        // Stress is fixed at 64 regardless of speed, matching the note on ticksPerBlock.
        this.lastStressApplied = STRESS_IMPACT;
        return STRESS_IMPACT;
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        boolean added = super.addToGoggleTooltip(tooltip, isPlayerSneaking);

        FluidStack stored = this.tank.getFluid();
        if (!stored.isEmpty()) {
            tooltip.add(Component.literal("    ").append(Component.translatable(
                "lorrerel.tooltip.quarry.fluid", stored.getAmount(), stored.getHoverName()).withStyle(ChatFormatting.AQUA)));
            added = true;
        }

        tooltip.add(Component.literal("    ").append(Component.translatable(
            "lorrerel.tooltip.quarry.area", this.settings.width(), this.settings.depth(), this.settings.height())
            .withStyle(ChatFormatting.AQUA)));
        tooltip.add(Component.literal("    ").append(Component.translatable(
            "lorrerel.tooltip.quarry.range", this.settings.bottom(), this.settings.top()).withStyle(ChatFormatting.DARK_GRAY)));

        // A stopped quarry shows no rate or progress lines.
        if (Math.abs(this.getSpeed()) < MIN_SPEED || this.isOverStressed()) return true;

        // Blocks per second is 20 ticks divided by ticks per block: 128 rpm gives 20 / 10 = "2.0".
        String rate = String.format(Locale.ROOT, "%.1f", 20f / ticksPerBlock(this.getSpeed()));
        tooltip.add(Component.literal("    ").append(Component.translatable("lorrerel.tooltip.quarry.rate", rate)
            .withStyle(ChatFormatting.AQUA)));
        tooltip.add(Component.literal("    ").append(Component.translatable("lorrerel.tooltip.quarry.progress",
            this.progress * 100 / this.settings.volume()).withStyle(ChatFormatting.AQUA)));
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.put("Area", this.settings.save());
        tag.putInt("Progress", this.progress);
        tag.put("Tank", this.tank.writeToNBT(registries, new CompoundTag()));

        // Client packets stop here; inventory, cooldown and idle are server-only state.
        if (clientPacket) return;
        tag.put("Inventory", this.inventory.serializeNBT(registries));
        tag.putInt("Cooldown", this.cooldown);
        tag.putInt("Idle", this.idle);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        this.settings = QuarrySettings.load(tag.getCompound("Area"), this.worldPosition);
        this.progress = tag.getInt("Progress");
        this.tank.readFromNBT(registries, tag.getCompound("Tank"));

        if (clientPacket) return;
        this.inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        this.cooldown = tag.getInt("Cooldown");
        this.idle = tag.getInt("Idle");
    }

    /** Accepts nothing from outside. Fluid arrives by being mined, never by being asked to. */
    private record OutputOnlyTank(FluidTank tank) implements IFluidHandler {
        @Override public int getTanks() { return this.tank.getTanks(); }
        @Override public FluidStack getFluidInTank(int tank) { return this.tank.getFluidInTank(tank); }
        @Override public int getTankCapacity(int tank) { return this.tank.getTankCapacity(tank); }
        /**
         * Refusing all fluids and filling nothing means pipes cannot insert, while drains pass
         * straight through to the tank.
         */
        @Override public boolean isFluidValid(int tank, FluidStack stack) { return false; }
        @Override public int fill(FluidStack resource, FluidAction action) { return 0; }
        @Override public FluidStack drain(FluidStack resource, FluidAction action) { return this.tank.drain(resource, action); }
        @Override public FluidStack drain(int maxDrain, FluidAction action) { return this.tank.drain(maxDrain, action); }
    }
}
