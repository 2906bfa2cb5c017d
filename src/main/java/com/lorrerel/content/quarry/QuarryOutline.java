package com.lorrerel.content.quarry;

import com.lorrerel.LorreRel;
import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;

import net.createmod.catnip.outliner.Outliner;
import net.createmod.catnip.render.BindableTexture;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-side box preview. While the quarry's config screen is open it shows the settings *being edited*
 * (re-read every tick so it tracks the sliders); otherwise it shows the saved cage when you look at a quarry.
 *
 * <p>The wireframe itself is twelve bars in Create's {@link Outliner}, each drawn with a hazard-stripe face texture.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "lorrerel")
public class QuarryOutline {

    /** The hazard-stripe texture drawn on each bar's faces. */
    private static final BindableTexture HAZARD = () -> LorreRel.asResource("textures/special/quarry_hazard.png");

    private static final int HAZARD_YELLOW = 0xFFC400;
    /**
     * Half-thickness added on both sides of an edge, so each bar is 3/16 of a block thick and
     * centred on that edge.
     */
    private static final double THICKNESS = 0.09375; // 3/32 — half-thickness of every bar
    private static final float LINE_WIDTH = 0.5f / 32f;

    /** Outliner slots (12 bars); replaced on every update so a live screen preview moves instead of stacking. */
    private static final String[] SLOTS = new String[12];

    static {
        // Slot names are fixed, so each update replaces the same twelve outlines instead of adding
        // new ones.
        for (int i = 0; i < SLOTS.length; i++) SLOTS[i] = "lorrerel:quarry_outline_" + i;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        // The config screen is open: preview the settings currently being edited (tracks the sliders live).
        if (mc.screen instanceof QuarryScreen screen) {
            QuarrySettings preview = screen.currentSettings();
            if (preview != null) show(mc.level, screen.getQuarryPos(), preview);
            return;
        }
        // Returning here keeps the last shown outline while another screen is open, instead of
        // switching to the looked-at quarry.
        if (mc.screen != null) return; // some other screen: leave the current preview alone

        // Only a quarry under the crosshair is outlined; looking away stops the updates.
        if (mc.hitResult instanceof BlockHitResult bhr && bhr.getType() == HitResult.Type.BLOCK) {
            if (mc.level.getBlockEntity(bhr.getBlockPos()) instanceof QuarryBlockEntity quarry) {
                show(mc.level, bhr.getBlockPos(), quarry.getSettings()); // the saved cage
            }
        }
    }

    private static void show(Level level, BlockPos quarryPos, QuarrySettings settings) {
        BlockState state = level.getBlockState(quarryPos);
        // The block may have changed or gone since the settings were read; reading the facing
        // property from another block would fail.
        if (!(state.getBlock() instanceof QuarryBlock)) return;
        Direction facing = state.getValue(HorizontalKineticBlock.HORIZONTAL_FACING);

        // The near corner is one block in front of the quarry, shifted left by the left count.
        // With the quarry facing north and left = 5, it is one block north and five blocks west.
        BlockPos near = quarryPos.relative(facing).relative(facing.getCounterClockWise(), settings.left());
        // The far corner is forward blocks out, shifted right by the right count. With forward =
        // 10 and right = 5, it is ten blocks north and five blocks east.
        BlockPos far = quarryPos.relative(facing, settings.forward()).relative(facing.getClockWise(), settings.right());
        // Block positions mark minimum corners, so one is added to each maximum to cover the last
        // block. Y comes straight from the absolute top and bottom, so bottom = 60 and top = 69
        // gives a box from 60.0 to 70.0.
        AABB box = new AABB(
                Math.min(near.getX(), far.getX()), settings.bottom(), Math.min(near.getZ(), far.getZ()),
                Math.max(near.getX(), far.getX()) + 1.0, settings.top() + 1.0, Math.max(near.getZ(), far.getZ()) + 1.0);
        frame(box);
    }

    /** Draw the bounding box as 12 solid hazard bars (four along each axis). */
    private static void frame(AABB box) {
        // Each loop uses four slots, so slot runs from 0 to 11 and matches the size of SLOTS.
        int slot = 0;

        // Four bars along X, one at each pairing of min/max Y and min/max Z.
        for (int yi = 0; yi < 2; yi++) {
            double y = yi == 0 ? box.minY : box.maxY;
            for (int zi = 0; zi < 2; zi++) {
                double z = zi == 0 ? box.minZ : box.maxZ;
                bar(SLOTS[slot++], new AABB(box.minX, y - THICKNESS, z - THICKNESS, box.maxX, y + THICKNESS, z + THICKNESS));
            }
        }

        // Four bars along Y, one at each vertical edge.
        for (int xi = 0; xi < 2; xi++) {
            double x = xi == 0 ? box.minX : box.maxX;
            for (int zi = 0; zi < 2; zi++) {
                double z = zi == 0 ? box.minZ : box.maxZ;
                bar(SLOTS[slot++], new AABB(x - THICKNESS, box.minY, z - THICKNESS, x + THICKNESS, box.maxY, z + THICKNESS));
            }
        }

        // Four bars along Z.
        for (int xi = 0; xi < 2; xi++) {
            double x = xi == 0 ? box.minX : box.maxX;
            for (int yi = 0; yi < 2; yi++) {
                double y = yi == 0 ? box.minY : box.maxY;
                bar(SLOTS[slot++], new AABB(x - THICKNESS, y - THICKNESS, box.minZ, x + THICKNESS, y + THICKNESS, box.maxZ));
            }
        }
    }

    private static void bar(String slot, AABB bar) {
        // Culling is turned off so the inside faces of the bars also show the texture.
        Outliner.getInstance().showAABB(slot, bar)
                .colored(HAZARD_YELLOW)
                .withFaceTexture(HAZARD)
                .lineWidth(LINE_WIDTH)
                .disableLineNormals()
                .disableCull();
    }

    private QuarryOutline() {
    }
}
