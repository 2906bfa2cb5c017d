/*
 * Tests riding of rail blocks by a player wearing DESLIZABOTAS. rail() lays ten blocks and
 * grinder() puts the booted player at the rail's start. Ticks then show speed, centring, wall
 * crashes, hops between parallel rails, upright rails, the wrench, removed boots and falls onto a
 * rail. The tests read a forced CROUCHING pose as grinding and a null pose as not grinding.
 */
package com.lorrerel.content;

import static com.lorrerel.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrerel.TestWorld;
import com.lorrerel.registry.CRBlocks;
import com.lorrerel.registry.CRItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import org.junit.jupiter.api.Test;

class GrindRailTest {

    /** A rail along X from x = 0 to 9 at the given z and height, and a player on its start looking east. */
    private static void rail(ServerLevel level, int z, int y, Direction.Axis axis) {
        // Ten blocks at x 0 to 9; only an X axis runs along them, and the third test passes Y for
        // upright rails.
        for (int x = 0; x < 10; x++) {
            level.setBlockAndUpdate(new BlockPos(x, y, z), CRBlocks.DESLIZARAIL.get().defaultBlockState()
                .setValue(RotatedPillarBlock.AXIS, axis));
        }
    }

    private static ServerPlayer grinder(ServerLevel level, double z) {
        // The player starts 11/16 above the rail block at y 64, the riding height the tests
        // expect; the fall test checks the same offset at y 58.
        ServerPlayer player = TestWorld.player(level, 0.5, 64 + 11 / 16.0, z);
        player.setItemSlot(EquipmentSlot.FEET, CRItems.DESLIZABOTAS.toStack());
        // Yaw 270 faces +x, toward x 9.
        player.setYRot(270);
        return player;
    }

    @Test
    void bootsGrindAlongTheRailUntilTheyCrashIntoAWall() {
        ServerLevel level = TestWorld.level();
        rail(level, 0, 64, Direction.Axis.X);
        level.setBlockAndUpdate(new BlockPos(10, 65, 0), Blocks.STONE.defaultBlockState());
        ServerPlayer player = grinder(level, 0.3);
        tick(level, 1);
        assertEquals(Pose.CROUCHING, player.getForcedPose());
        // At z 0.3 the player is 0.2 off the centre line at z 0.5, so a pull of 0.2 times 0.35
        // gives 0.07 sideways, while forward speed is already 0.45.
        assertEquals(0.45, player.getDeltaMovement().x, 1.0E-9);
        assertEquals(0.2 * 0.35, player.getDeltaMovement().z, 1.0E-9, "pulled to the centre line");
        tick(level, 20);
        // The stone at x 10, y 65 stands past the rail's end at body height. At 0.45 a tick the
        // player reaches it within 20 ticks, loses 8 health, is thrown back at -0.35 and stops
        // crouching.
        assertEquals(12.0F, player.getHealth(), "crashed into the wall");
        assertEquals(-0.35, player.getDeltaMovement().x, 1.0E-9);
        assertNull(player.getForcedPose());
        // Grinding stays off for 20 more ticks and returns on the next, so the crash cooldown ends
        // between these two checks.
        tick(level, 20);
        assertNull(player.getForcedPose(), "no grinding while the crash cools down");
        tick(level, 1);
        assertEquals(Pose.CROUCHING, player.getForcedPose());
    }

    @Test
    void sidewaysJumpHopsToTheNearestParallelRail() {
        ServerLevel level = TestWorld.level();
        rail(level, 0, 64, Direction.Axis.X);
        rail(level, 1, 65, Direction.Axis.X);
        rail(level, 2, 64, Direction.Axis.X);
        ServerPlayer player = grinder(level, 0.5);
        tick(level, 2);
        // Side rails lie only toward +z. Sideways input plus a jump for one tick starts the hop,
        // and both are reset so it happens once.
        player.xxa = -1;
        player.setJumping(true);
        tick(level, 1);
        player.setJumping(false);
        player.xxa = 0;
        tick(level, 12);
        assertEquals(1.5, player.getZ(), 0.01, "distance 1 one up comes before distance 2");
        assertEquals(65 + 11 / 16.0, player.getY(), 1.0E-6);
    }

    @Test
    void uprightRailsAreNotRiddenLeavingReleasesTheCrouchAndTheWrenchTurnsRails() {
        ServerLevel level = TestWorld.level();
        rail(level, 0, 63, Direction.Axis.Y);
        ServerPlayer player = grinder(level, 0.5);
        player.setPos(0.5, 64, 0.5);
        tick(level, 1);
        assertNull(player.getForcedPose());
        BlockPos pos = new BlockPos(0, 63, 0);
        // The wrench on the north face turns the axis from Y to X, which makes the rail rideable.
        TestWorld.use(player, level, pos, Direction.NORTH, CRItems.OMNIWRENCH.toStack());
        assertEquals(Direction.Axis.X, level.getBlockState(pos).getValue(RotatedPillarBlock.AXIS));
        player.setPos(0.5, 64.1, 0.5);
        tick(level, 1);
        assertEquals(Pose.CROUCHING, player.getForcedPose());
        player.setItemSlot(EquipmentSlot.FEET, net.minecraft.world.item.ItemStack.EMPTY);
        tick(level, 1);
        assertNull(player.getForcedPose());

        ServerLevel drop = TestWorld.level();
        rail(drop, 0, 58, Direction.Axis.X);
        ServerPlayer faller = grinder(drop, 0.5);
        // On a second level the player starts about six blocks above a rail at y 58.
        faller.setPos(2.5, 64, 0.5);
        tick(drop, 20);
        assertEquals(58 + 11 / 16.0, faller.getY(), 1.0E-6);
        assertEquals(20.0F, faller.getHealth(), "a drop onto a rail does no fall damage");
    }
}
