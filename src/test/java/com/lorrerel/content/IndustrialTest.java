/*
 * Builds a row of chest, pipe, pump, pipe, pipe, chest with line() and ticks it to check how the
 * pump pulls batches from the west chest and how the pipes deliver them. setSpeed on the pump
 * decides the batch size. The tests cover stopping, several outputs served in turn, which
 * neighbours a pipe connects to, the wrench window and its client render, spills at open ends,
 * waiting at full targets, drops when blocks break, saving, and the pump's tooltip and cog
 * visuals.
 */
package com.lorrerel.content;

import static com.lorrerel.TestWorld.chest;
import static com.lorrerel.TestWorld.count;
import static com.lorrerel.TestWorld.place;
import static com.lorrerel.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrerel.TestWorld;
import com.lorrerel.content.industrial.IndustrialPipeBlock;
import com.lorrerel.content.industrial.IndustrialPipeBlockEntity;
import com.lorrerel.content.industrial.IndustrialPumpBlock;
import com.lorrerel.content.industrial.IndustrialPumpBlockEntity;
import com.lorrerel.content.industrial.IndustrialPumpRenderer;
import com.lorrerel.content.industrial.ItemInTransit;
import com.lorrerel.registry.CRBlockEntities;
import com.lorrerel.registry.CRItems;
import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;
import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class IndustrialTest {

    /** Chest, pipe, pump facing east, two pipes, chest: x = 0 to 5 at y 64. */
    private static ServerLevel line() {
        ServerLevel level = TestWorld.level();
        place(level, at(0), Items.CHEST, 0);
        place(level, at(1), CRItems.INDUSTRIAL_PIPE.get(), 0);
        // Rotation 90 gives a pump facing east, so it pulls from the chest at x 0 and pushes
        // toward x 5; pump() reads it back at x 2.
        place(level, at(2), CRItems.INDUSTRIAL_PUMP.get(), 90);
        place(level, at(3), CRItems.INDUSTRIAL_PIPE.get(), 0);
        place(level, at(4), CRItems.INDUSTRIAL_PIPE.get(), 0);
        place(level, at(5), Items.CHEST, 0);
        // Every test counts against these ten dirt.
        chest(level, at(0)).insertItem(0, new ItemStack(Items.DIRT, 10), false);
        return level;
    }

    private static BlockPos at(int x) {
        return new BlockPos(x, 64, 0);
    }

    private static IndustrialPumpBlockEntity pump(ServerLevel level) {
        return (IndustrialPumpBlockEntity) level.getBlockEntity(at(2));
    }

    @Test
    void pumpCarriesItemsFromChestThroughPipesIntoChest() {
        ServerLevel level = line();
        pump(level).setSpeed(64);
        // At speed 64 the dirt moves in batches of 4, and 150 ticks is enough for all ten to
        // cross.
        tick(level, 150);
        assertEquals(0, count(chest(level, at(0))));
        assertEquals(10, count(chest(level, at(5))));
    }

    @Test
    void pumpPacesBatchesBySpeedAndStopsWhenIdleOrOverstressed() {
        // Batch size follows the speed's magnitude: below 32 gives 1, 32 up to 127 gives 4, and
        // 128 or more gives 16. So 31 and -127 sit just under the two thresholds.
        assertEquals(List.of(1, 4, 4, 16, 16), List.of(IndustrialPumpBlockEntity.itemsPerBatch(31),
            IndustrialPumpBlockEntity.itemsPerBatch(32), IndustrialPumpBlockEntity.itemsPerBatch(-127),
            IndustrialPumpBlockEntity.itemsPerBatch(128), IndustrialPumpBlockEntity.itemsPerBatch(-200)));
        ServerLevel level = line();
        pump(level).setSpeed(200);
        // With the first argument 4 below the second 8, no dirt leaves in 30 ticks. Swapping them
        // to 8 and 4 restarts the pump, and at speed 200 a single batch of 16 takes the whole
        // ten-item stack.
        pump(level).updateFromNetwork(4, 8, 1);
        tick(level, 30);
        assertEquals(10, count(chest(level, at(0))));
        pump(level).updateFromNetwork(8, 4, 1);
        tick(level, 20);
        assertEquals(0, count(chest(level, at(0))), "one batch of 16 takes the whole stack");
        // Speed 0 stops new batches, but dirt already in the pipes still reaches the east chest.
        pump(level).setSpeed(0);
        tick(level, 60);
        assertEquals(10, count(chest(level, at(5))), "items in flight keep moving");
    }

    @Test
    void pumpTakesSeveralOutputsInTurn() {
        ServerLevel level = line();
        // A chest north of the pipe at x 3 adds a second output. Ten dirt in batches of 4 arrive
        // as 4, 4 and 2. The north chest ending with 6 shows that outputs alternate and that it
        // took the first and third batch.
        place(level, at(3).relative(Direction.NORTH), Items.CHEST, 0);
        pump(level).setSpeed(64);
        tick(level, 100);
        assertEquals(6, count(chest(level, at(3).relative(Direction.NORTH))));
        assertEquals(4, count(chest(level, at(5))));
    }

    @Test
    void pipesConnectOnlyToPipesPumpsAlongTheirAxisAndInventories() {
        ServerLevel level = line();
        BlockState first = level.getBlockState(at(1));
        // The first pipe links to the chest on its west and the pump on its east.
        assertTrue(first.getValue(IndustrialPipeBlock.WEST) && first.getValue(IndustrialPipeBlock.EAST));
        // A pipe beside the pump's side and stone beside the first pipe must both stay
        // unconnected.
        place(level, at(2).relative(Direction.NORTH), CRItems.INDUSTRIAL_PIPE.get(), 0);
        place(level, at(1).relative(Direction.SOUTH), Items.STONE, 0);
        assertFalse(level.getBlockState(at(2).relative(Direction.NORTH)).getValue(IndustrialPipeBlock.SOUTH), "pump side");
        assertFalse(level.getBlockState(at(1)).getValue(IndustrialPipeBlock.SOUTH), "stone");
        // A pipe placed into water keeps the water in its block.
        level.setBlockAndUpdate(at(7), Blocks.WATER.defaultBlockState());
        place(level, at(7), CRItems.INDUSTRIAL_PIPE.get(), 0);
        assertEquals(Fluids.WATER, level.getFluidState(at(7)).getType());
    }

    @Test
    void wrenchTogglesWindowOnStraightPipesOnly() {
        ServerLevel level = line();
        ClientLevel client = new ClientLevel(level);
        level.setBlockAndUpdate(at(6), Blocks.STONE.defaultBlockState());
        // A stack of 20 dirt is put straight into the pipe at x 3, so the window has something to
        // show.
        BlockPos pipe = at(3);
        ((IndustrialPipeBlockEntity) level.getBlockEntity(pipe)).acceptTransit(
            new ItemInTransit(new ItemStack(Items.DIRT, 20), Direction.WEST, new byte[] {5}, 0.5f, 0));
        // The wrench on a straight west-east pipe opens the window. The update also carries the
        // pipe's contents to the client copy read next.
        TestWorld.use(TestWorld.player(level, 3, 65, 0), level, pipe, Direction.UP, CRItems.OMNIWRENCH.toStack());
        assertTrue(level.getBlockState(pipe).getValue(IndustrialPipeBlock.WINDOW));
        IndustrialPipeBlockEntity copy = (IndustrialPipeBlockEntity) client.getBlockEntity(pipe);
        assertEquals(20, copy.getTransitItems().get(0).getStack().getCount(), "contents pushed to the client");
        // The drawn list is cleared so its size counts only this render call; a 20-item stack
        // draws four copies.
        Minecraft.getInstance().getItemRenderer().drawn.clear();
        BlockEntityRenderers.create(CRBlockEntities.INDUSTRIAL_PIPE.get()).render(copy, 0, new PoseStack(), type -> null, 0, 0);
        assertEquals(4, Minecraft.getInstance().getItemRenderer().drawn.size(), "more than 16 items draw four copies");

        // A pipe to the north turns x 3 into a bend, which closes the window. The wrench then
        // leaves the state as it was, and the renderer draws none of the items.
        place(level, pipe.relative(Direction.NORTH), CRItems.INDUSTRIAL_PIPE.get(), 0);
        assertFalse(level.getBlockState(pipe).getValue(IndustrialPipeBlock.WINDOW), "a bend closes the window");
        BlockState bend = level.getBlockState(pipe);
        TestWorld.use(TestWorld.player(level, 3, 65, 0), level, pipe, Direction.UP, CRItems.OMNIWRENCH.toStack());
        assertEquals(bend, level.getBlockState(pipe));
        Minecraft.getInstance().getItemRenderer().drawn.clear();
        BlockEntityRenderers.create(CRBlockEntities.INDUSTRIAL_PIPE.get()).render(copy, 0, new PoseStack(), type -> null, 0, 0);
        assertEquals(0, Minecraft.getInstance().getItemRenderer().drawn.size());
    }

    @Test
    void openPipeEndSpillsItemsIntoTheWorld() {
        ServerLevel level = line();
        level.setBlockAndUpdate(at(5), Blocks.AIR.defaultBlockState());
        // With the east chest gone, the last pipe ends in air. At speed 16 each batch is one item,
        // and within 50 ticks exactly one such item has spilled near x 4.
        pump(level).setSpeed(16);
        tick(level, 50);
        List<ItemEntity> spilled = level.getEntitiesOfClass(ItemEntity.class, new AABB(at(4)).inflate(3));
        assertEquals(1, spilled.size());
        assertEquals(1, spilled.get(0).getItem().getCount());
    }

    @Test
    void itemsWaitAtAFullTargetAndDropWhenAPipeOrThePumpBreaks() {
        ServerLevel level = line();
        pump(level).setSpeed(64);
        tick(level, 5);
        // Five ticks in, all 27 target slots get full stone stacks, so the batch of 4 can only
        // wait in the last pipe.
        for (int slot = 0; slot < 27; slot++) chest(level, at(5)).insertItem(slot, new ItemStack(Items.STONE, 64), false);
        tick(level, 60);
        IndustrialPipeBlockEntity last = (IndustrialPipeBlockEntity) level.getBlockEntity(at(4));
        assertEquals(4, last.getTransitItems().get(0).getStack().getCount());
        // Slot 26 is refilled with 62 dirt, leaving room for 2. One tick inserts those 2, keeps
        // the other 2 in the pipe and raises changes, so the smaller stack is saved.
        chest(level, at(5)).extractItem(26, 64, false);
        chest(level, at(5)).insertItem(26, new ItemStack(Items.DIRT, 62), false);
        int changes = last.changes;
        tick(level, 1);
        assertEquals(2, last.getTransitItems().get(0).getStack().getCount());
        assertTrue(last.changes > changes, "the pipe saves the rest of a partly inserted stack");
        // Removing the waiting pipe drops its 2 dirt as an item entity.
        level.setBlockAndUpdate(at(4), Blocks.AIR.defaultBlockState());
        assertEquals(2, level.getEntitiesOfClass(ItemEntity.class, new AABB(at(4)).inflate(1)).get(0).getItem().getCount());

        // A pump broken while the batch passes through it drops the batch too.
        ServerLevel other = line();
        pump(other).setSpeed(64);
        // After 15 ticks the first batch of 4 is passing through the pump. Changing only its
        // facing drops nothing, while replacing it with air drops all 4.
        tick(other, 15);
        other.setBlockAndUpdate(at(2), other.getBlockState(at(2)).setValue(IndustrialPumpBlock.FACING, Direction.UP));
        assertTrue(other.getEntitiesOfClass(ItemEntity.class, new AABB(at(2)).inflate(1)).isEmpty(), "turning it drops nothing");
        other.setBlockAndUpdate(at(2), Blocks.AIR.defaultBlockState());
        assertEquals(4, other.getEntitiesOfClass(ItemEntity.class, new AABB(at(2)).inflate(1)).get(0).getItem().getCount());
    }

    @Test
    void contentsAndCooldownSurviveSaveAndLoad() {
        ServerLevel level = line();
        pump(level).setSpeed(64);
        tick(level, 3);
        for (BlockPos pos : List.of(at(1), at(2))) {
            // Each block entity is saved, loaded into a fresh one of the same type and saved
            // again. Both saves must match and must contain Items.
            CompoundTag saved = level.getBlockEntity(pos).saveWithoutMetadata(level.registryAccess());
            var copy = level.getBlockEntity(pos).getType().create(pos, level.getBlockState(pos));
            copy.loadWithComponents(saved, level.registryAccess());
            assertEquals(saved, copy.saveWithoutMetadata(level.registryAccess()));
            assertTrue(saved.contains("Items"));
        }
    }

    @Test
    void pumpShowsRateAndDrawsItsCogByFacing() {
        ServerLevel level = line();
        List<Component> tooltip = new ArrayList<>();
        // The tooltip method returns false while the pump is still. At speed 64 it returns true,
        // and its last line gives the rate of 4 items per batch.
        assertFalse(pump(level).addToGoggleTooltip(tooltip, false));
        pump(level).setSpeed(64);
        assertTrue(pump(level).addToGoggleTooltip(tooltip, false));
        assertEquals("    Pumping 4 items per batch", tooltip.get(tooltip.size() - 1).getString());
        // The list is cleared so index 0 is the first buffer drawn by this render call, which must
        // be the cog.
        SuperByteBuffer.RENDERED.clear();
        BlockEntityRenderers.create(CRBlockEntities.INDUSTRIAL_PUMP.get()).render(pump(level), 0, new PoseStack(), type -> null, 0, 0);
        assertEquals(IndustrialPumpRenderer.COG, SuperByteBuffer.RENDERED.get(0).model);
        @SuppressWarnings("unchecked")
        var factory = (SimpleBlockEntityVisualizer.Factory<IndustrialPumpBlockEntity>) VisualizerRegistry.VISUALIZERS
            .get(CRBlockEntities.INDUSTRIAL_PUMP.get());
        // The pump's visualizer uses the same cog model, rotating on X because the pump faces
        // east.
        var visual = (SingleAxisRotatingVisual<?>) factory.create(null, pump(level), 0);
        assertEquals(IndustrialPumpRenderer.COG, visual.getModel());
        assertEquals(Direction.Axis.X, visual.getAxis());
    }
}
