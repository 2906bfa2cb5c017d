/*
 * Tests the quarry block entity. quarry() places one at y 64 with a box two wide, two deep and two
 * high north of it, and fill() packs that box. Ticks then show which blocks are mined, in what
 * order and at what pace, where the drops and the water go, and when mining pauses. Further tests
 * cover the tank and item capabilities, save and sync, the goggle tooltip, clamping of
 * QuarrySettings, and the settings screen. That screen's edits reach the server only within reach
 * and in loaded chunks, and it also draws the area outline and the rotating shaft.
 */
package com.lorrerel.content;

import static com.lorrerel.TestWorld.chest;
import static com.lorrerel.TestWorld.count;
import static com.lorrerel.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrerel.TestWorld;
import com.lorrerel.content.quarry.QuarryBlockEntity;
import com.lorrerel.content.quarry.QuarryScreen;
import com.lorrerel.content.quarry.QuarrySettings;
import com.lorrerel.registry.CRBlockEntities;
import com.lorrerel.registry.CRItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;
import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.outliner.Outliner;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;

class QuarryTest {

    private static final BlockPos QUARRY = new BlockPos(0, 64, 0);

    /** A quarry facing north, placed by a player looking south; its box is two wide, two deep, two high. */
    private static QuarryBlockEntity quarry(ServerLevel level, float speed) {
        TestWorld.place(level, QUARRY, CRItems.QUARRY.get(), 0);
        QuarryBlockEntity quarry = (QuarryBlockEntity) level.getBlockEntity(QUARRY);
        // Going by the boxes asserted later, these values are top Y 64, bottom Y 63, extra columns
        // toward -x (0) and toward +x (1), and depth 2 northward. That gives x 0 to 1 and z -2 to
        // -1.
        quarry.applySettings(new QuarrySettings(64, 63, 0, 1, 2));
        quarry.setSpeed(speed);
        return quarry;
    }

    private static void fill(ServerLevel level, BlockState state) {
        for (int y = 63; y <= 64; y++) {
            // The loops cover exactly the quarry's box: y 63 to 64, z -2 to -1, x 0 to 1.
            for (int z = -2; z <= -1; z++) for (int x = 0; x <= 1; x++) level.setBlockAndUpdate(new BlockPos(x, y, z), state);
        }
    }

    @Test
    void quarryMinesItsBoxIntoTheChestAboveAndWaterIntoItsTank() {
        ServerLevel level = TestWorld.level();
        QuarryBlockEntity quarry = quarry(level, 128);
        level.setBlockAndUpdate(QUARRY.above(), Blocks.CHEST.defaultBlockState());
        fill(level, Blocks.STONE.defaultBlockState());
        // A water source, a flowing water block and bedrock on the lower layer test fluids and an
        // unbreakable block.
        level.setBlockAndUpdate(new BlockPos(0, 63, -1), Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(1, 63, -1), Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 3));
        level.setBlockAndUpdate(new BlockPos(1, 63, -2), Blocks.BEDROCK.defaultBlockState());
        tick(level, 60);
        // At 128 rpm one block goes every 10 ticks. Breaks on ticks 1, 11 and so on up to 51 make
        // six. The seventh, the stone at (0, 63, -2) after the two water blocks, falls on tick 61.
        assertFalse(level.getBlockState(new BlockPos(0, 63, -2)).isAir(), "six breaks in 60 ticks at 128 rpm");
        tick(level, 2);
        assertTrue(level.getBlockState(new BlockPos(0, 63, -2)).isAir(), "the seventh on tick 61: one every 10 ticks");
        // The four top stones and the lower one put 5 items in the chest above. The single source
        // fills the tank to 1000 mB, the flowing water adds nothing, and the bedrock stays.
        assertEquals(5, count(chest(level, QUARRY.above())));
        assertEquals(1000, quarry.getTank().getFluidInTank(0).getAmount());
        assertEquals(Blocks.BEDROCK, level.getBlockState(new BlockPos(1, 63, -2)).getBlock());
        assertTrue(level.getBlockState(new BlockPos(1, 63, -1)).isAir(), "flowing water is cleared");
        // Only block-destroy particle events are kept and turned into positions. Clearing the
        // water adds none, so the list holds just the five stones in mining order.
        List<BlockPos> order = level.played.stream().filter(p -> p.what().equals(LevelEvent.PARTICLES_DESTROY_BLOCK))
            .map(p -> BlockPos.containing(p.x(), p.y(), p.z())).toList();
        assertEquals(List.of(new BlockPos(0, 64, -1), new BlockPos(1, 64, -1), new BlockPos(0, 64, -2),
            new BlockPos(1, 64, -2), new BlockPos(0, 63, -2)), order, "top layer first, rows away from the quarry, left to right");
    }

    @Test
    void quarryWaitsBeforeRescanningPausesWhenFullAndOnlyEmptiesItsBufferWhenSlow() {
        ServerLevel level = TestWorld.level();
        QuarryBlockEntity quarry = quarry(level, 64);
        // The first 10 ticks pass over an empty box. Stone placed afterwards waits out the idle
        // time before a rescan: it survives 80 more ticks and is gone 30 ticks after that.
        tick(level, 10);
        level.setBlockAndUpdate(new BlockPos(0, 64, -1), Blocks.STONE.defaultBlockState());
        tick(level, 80);
        assertFalse(level.getBlockState(new BlockPos(0, 64, -1)).isAir(), "idle for 100 ticks after a pass");
        tick(level, 30);
        assertTrue(level.getBlockState(new BlockPos(0, 64, -1)).isAir());
        // With air above and no inventory there, the mined item is thrown out above the quarry.
        List<ItemEntity> spat = level.getEntitiesOfClass(ItemEntity.class, new AABB(QUARRY.above()).inflate(2));
        assertEquals(1, spat.size(), "spat out above into the air");

        // Stone blocks the space above and all 9 buffer slots hold full stacks, so 250 ticks mine
        // nothing from the box.
        level.setBlockAndUpdate(QUARRY.above(), Blocks.STONE.defaultBlockState());
        for (int slot = 0; slot < 9; slot++) quarry.getInventory().insertItem(slot, new ItemStack(Items.DIRT, 64), false);
        fill(level, Blocks.DIRT.defaultBlockState());
        tick(level, 250);
        assertEquals(Blocks.DIRT, level.getBlockState(new BlockPos(0, 64, -1)).getBlock(), "a full buffer pauses mining");
        level.setBlockAndUpdate(QUARRY.above(), Blocks.AIR.defaultBlockState());
        // At speed 16 the quarry still empties its buffer into the freed space within 20 ticks,
        // but it mines nothing.
        quarry.setSpeed(16);
        tick(level, 20);
        assertEquals(0, count(quarry.getInventory()));
        assertEquals(Blocks.DIRT, level.getBlockState(new BlockPos(0, 64, -1)).getBlock(), "too slow to mine");
        level.setBlockAndUpdate(QUARRY.above(), Blocks.STONE.defaultBlockState());
        quarry.getInventory().insertItem(0, new ItemStack(Items.DIRT, 7), false);
        // Replacing the quarry with stone drops the 7 dirt left in its buffer.
        level.setBlockAndUpdate(QUARRY, Blocks.STONE.defaultBlockState());
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(QUARRY).inflate(3)).stream()
            .anyMatch(item -> item.getItem().getCount() == 7), "breaking the quarry drops its buffer");
    }

    @Test
    void tankDrainsButRefusesFillsAndEverythingSurvivesSaveButOnlyTheTooltipSyncs() {
        ServerLevel level = TestWorld.level();
        QuarryBlockEntity quarry = quarry(level, 64);
        level.setBlockAndUpdate(new BlockPos(0, 64, -1), Blocks.WATER.defaultBlockState());
        // Three ticks mine the water source into the tank as 1000 mB.
        tick(level, 3);
        IFluidHandler tank = level.getCapability(Capabilities.FluidHandler.BLOCK, QUARRY, Direction.UP);
        // Fills from outside are refused while drains work, so 1000 minus 400 leaves the 600 mB
        // that the tooltip reports.
        assertEquals(0, tank.fill(new FluidStack(Fluids.WATER, 500), IFluidHandler.FluidAction.EXECUTE));
        assertEquals(400, tank.drain(400, IFluidHandler.FluidAction.EXECUTE).getAmount());
        // The item capability, asked with no side, is the quarry's own inventory.
        assertEquals(quarry.getInventory(), level.getCapability(Capabilities.ItemHandler.BLOCK, QUARRY, null));
        quarry.getInventory().insertItem(0, new ItemStack(Items.DIRT, 5), false);

        var saved = quarry.saveWithoutMetadata(level.registryAccess());
        QuarryBlockEntity copy = (QuarryBlockEntity) CRBlockEntities.QUARRY.get().create(QUARRY, level.getBlockState(QUARRY));
        copy.loadWithComponents(saved, level.registryAccess());
        assertEquals(saved, copy.saveWithoutMetadata(level.registryAccess()));
        // The client update tag leaves out the inventory, while the full save round-trips
        // unchanged.
        assertFalse(quarry.getUpdateTag(level.registryAccess()).contains("Inventory"));

        List<Component> tooltip = new ArrayList<>();
        quarry.addToGoggleTooltip(tooltip, false);
        // One block mined out of 8 is 12.5%, shown as 12%. Speed 64 gives 1.0 block per second,
        // half the pace of the 128 rpm test.
        assertEquals(List.of("    Kinetic Stats", "    Stress Impact: 4096.0su", "    Tank: 600 mB of Water",
            "    Area: 2 x 2 x 2", "    From Y 63 to Y 64", "    Mining 1.0 blocks per second", "    Progress: 12%"),
            tooltip.stream().map(Component::getString).toList());
    }

    @Test
    void settingsClampSwapAndKeepTheFrontRow() {
        // Top and bottom Y are swapped and clamped to -64..319, the third value is capped at 32
        // and the fourth raised from -3 to 0. The depth is kept at one row or more.
        assertEquals(new QuarrySettings(319, -64, 32, 0, 1), new QuarrySettings(-100, 400, 40, -3, 0).clamped(-64, 319));
    }

    @Test
    void screenEditsTheSettingsTheServerAppliesWithinReach() {
        ServerLevel level = TestWorld.level();
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(level);
        // The server player stands two blocks south of the quarry, and the client player takes its
        // UUID so that both refer to the same player.
        ServerPlayer serverPlayer = TestWorld.player(level, 0.5, 64, 2.5);
        mc.player = new LocalPlayer(mc.level);
        mc.player.setUUID(serverPlayer.getUUID());
        QuarryBlockEntity quarry = quarry(level, 0);
        // Using the quarry with an empty hand on the client opens the screen. The screen lists the
        // five values, the size and the block count 2 x 2 x 2 = 8.
        TestWorld.use(mc.player, mc.level, QUARRY, Direction.UP, ItemStack.EMPTY);
        QuarryScreen screen = (QuarryScreen) mc.screen;
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        List<String> texts = graphics.texts.stream().map(GuiGraphics.Text::text).toList();
        assertTrue(texts.containsAll(List.of("Quarry Settings", "64", "63", "0", "1", "2", "Size: 2 x 2 x 2", "8 blocks")), texts.toString());

        // The panel is 214 by 200 and centred. left is 5 pixels into the column that starts 118
        // across, and offsets 40, 100 and 144 from top reach the top Y, the third value and the
        // depth.
        int left = (screen.width - 214) / 2 + 118 + 5, top = (screen.height - 200) / 2 + 5;
        // Two scrolls down lower the top Y from 64 to 62, which pushes the bottom down to 62 as
        // well. One scroll up raises the depth from 2 to 3.
        screen.mouseScrolled(left, top + 40, 0, -1);
        screen.mouseScrolled(left, top + 40, 0, -1);
        screen.mouseScrolled(left, top + 144, 0, 1);
        assertEquals(new QuarrySettings(62, 62, 0, 1, 3), screen.currentSettings(), "top pushes bottom down");
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // The outline covers only layer y 62, x 0 to 1 and z -3 to -1.
        assertEquals(new AABB(0, 62, -3, 2, 63, 0), bounds(), "the edited box is outlined");

        // The player moves 20 blocks away, closes the screen, and the saved settings are
        // unchanged.
        serverPlayer.setPos(0.5, 64, 20);
        mc.setScreen(null);
        assertEquals(new QuarrySettings(64, 63, 0, 1, 2), quarry.getSettings(), "out of reach");
        serverPlayer.setPos(0.5, 64, 2.5);
        // Only a far area is loaded, so the quarry's chunk is not, and the scroll at offset 100 is
        // not applied.
        level.setLoadedArea(new AABB(10, -64, 10, 20, 320, 20));
        TestWorld.use(mc.player, mc.level, QUARRY, Direction.UP, ItemStack.EMPTY);
        screen = (QuarryScreen) mc.screen;
        screen.mouseScrolled(left, top + 100, 0, 1);
        mc.setScreen(null);
        assertEquals(new QuarrySettings(64, 63, 0, 1, 2), quarry.getSettings(), "chunk not loaded");
        level.setLoadedArea(new AABB(-100, -64, -100, 100, 320, 100));
        // The reopened screen starts from the saved settings, not from the earlier edits, so the
        // scroll changes only the third value, to 1.
        TestWorld.use(mc.player, mc.level, QUARRY, Direction.UP, ItemStack.EMPTY);
        screen = (QuarryScreen) mc.screen;
        screen.mouseScrolled(left, top + 100, 0, 1);
        // The click lands one pixel inside the button anchored 34 across and 28 up from the
        // panel's bottom-right corner.
        screen.mouseClicked(left - 5 + 214 - 118 - 34 + 1, top - 5 + 200 - 28 + 1, 0);
        assertEquals(null, mc.screen, "confirm closes the screen");
        assertEquals(new QuarrySettings(64, 63, 1, 1, 2), quarry.getSettings());

        // Looking at the quarry outlines its saved box, which now reaches one column further
        // toward -x: x -1 to 1, y 63 to 64.
        mc.hitResult = new BlockHitResult(Vec3.atCenterOf(QUARRY), Direction.UP, QUARRY, false);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertEquals(new AABB(-1, 63, -2, 2, 65, 0), bounds(), "the saved box of the quarry looked at");
        SuperByteBuffer.RENDERED.clear();
        // The quarry faces north, so the renderer's first buffer and the visual both use a block
        // state with axis Z.
        BlockEntityRenderers.create(CRBlockEntities.QUARRY.get()).render(quarry, 0, new PoseStack(), type -> null, 0, 0);
        assertEquals(Direction.Axis.Z, ((BlockState) SuperByteBuffer.RENDERED.get(0).model).getValue(RotatedPillarBlock.AXIS));
        @SuppressWarnings("unchecked")
        var visual = ((SimpleBlockEntityVisualizer.Factory<QuarryBlockEntity>) VisualizerRegistry.VISUALIZERS
            .get(CRBlockEntities.QUARRY.get())).create(null, quarry, 0);
        assertEquals(Direction.Axis.Z, ((BlockState) ((SingleAxisRotatingVisual<?>) visual).getModel()).getValue(RotatedPillarBlock.AXIS));
    }

    /** The box framed by the twelve hazard bars, without their thickness. */
    private static AABB bounds() {
        var bars = Outliner.getInstance().getOutlines().values().stream().map(o -> o.box).toList();
        // Twelve bars, one per edge of the box.
        assertEquals(12, bars.size());
        // Each bar sticks out 0.09375 past the box, so this amount is added to the minimums and
        // taken from the maximums.
        double t = 0.09375;
        return new AABB(bars.stream().mapToDouble(b -> b.minX).min().getAsDouble() + t,
            bars.stream().mapToDouble(b -> b.minY).min().getAsDouble() + t, bars.stream().mapToDouble(b -> b.minZ).min().getAsDouble() + t,
            bars.stream().mapToDouble(b -> b.maxX).max().getAsDouble() - t, bars.stream().mapToDouble(b -> b.maxY).max().getAsDouble() - t,
            bars.stream().mapToDouble(b -> b.maxZ).max().getAsDouble() - t);
    }
}
