/*
 * Runs after every player tick to slide a player wearing the boots item along horizontal tagged
 * rails, on the server and on the local client, each with its own state map. findRail looks below
 * the feet, and a GrindState is created on first contact. update then chooses the rail to follow,
 * either the rail underneath or a sideways hop target picked by lateralStep and findHopTarget. An
 * obstacle one tick ahead triggers crash and a cooldown. Otherwise applyGrindMotion sets speed
 * along the rail and pull toward its centre line, and applyGrindAppearance forces the crouch pose;
 * losing the rail removes the state and releases the pose.
 */
package com.lorrerel.content.rail;

import com.lorrerel.registry.CRItems;
import com.lorrerel.registry.CRTags;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Grinds the player along any rail block tagged {@code #lorrerel:deslizables}
 * while deslizabotas are worn.
 *
 * The player is kept centred on the rail in the vanilla crouch pose. Jumping with
 * sideways input hops to a parallel rail nearby; running into an obstacle causes a crash.
 */
@EventBusSubscriber(modid = "lorrerel")
public class GrindRailHandler {

    // -- Tuning ---------------------------------------------------------------
    private static final double GRIND_SPEED = 0.45;
    /**
     * Number of blocks searched below the feet block itself, so five positions are checked (drop 0
     * to 4).
     */
    private static final int SEARCH_DEPTH = 3;
    /**
     * Per-tick pull toward the rail centre line: the sideways offset times 0.35, clamped to ±0.2;
     * e.g. 0.4 blocks off gives 0.14, while 1 block off gives 0.35, clamped to 0.2.
     */
    private static final double CENTERING_STRENGTH = 0.35, MAX_CENTERING_SPEED = 0.2;
    /**
     * Height offsets tried at each hop distance in this order (level, one up, one down); the first
     * match wins.
     */
    private static final int[] HOP_HEIGHT_SWEEP = {0, 1, -1};
    /**
     * Minimum world-space sideways component of the normalized movement input that counts as a hop
     * request.
     */
    private static final double LATERAL_INTENT = 0.5;
    /**
     * Motion along the rail smaller than this is treated as standing still, so direction falls
     * back to the look vector.
     */
    private static final double DIRECTION_EPSILON = 1.0E-4;
    // -------------------------------------------------------------------------

    private static final Map<Player, GrindState> CLIENT_STATES = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Client and server keep separate maps, so the integrated server and the local client don't
     * share a player's state. Weak keys drop an entry once its Player is unreachable, and each map
     * call is synchronized.
     */
    private static final Map<Player, GrindState> SERVER_STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * A rail position with its axis; every Rail is built from railAxisAt results, so the axis is
     * only X or Z.
     */
    private record Rail(BlockPos pos, Direction.Axis axis) {}

    /**
     * Per-player grinding memory: an optional hop target with its remaining ticks, the count of
     * consecutive ticks off the ground, and a cooldown that pauses grinding after a crash.
     */
    private static final class GrindState {
        private Rail hopTarget;
        private int hopTicksLeft, airborneTicks, crashCooldown;
        /**
         * Starting in the air sets airborneTicks to 5, past the 4-tick input window, so the rise
         * of that jump cannot start a hop at once.
         */
        private GrindState(boolean onGround) { airborneTicks = onGround ? 0 : 5; }
        private boolean isHopping() { return hopTarget != null; }

        /** Returns the rail to follow this tick, or null when grinding ends. */
        private Rail update(Player player, Rail railBelow) {
            boolean onGround = player.onGround();
            airborneTicks = onGround ? 0 : airborneTicks + 1;
            // A jump counts only in the first four airborne ticks and only while still rising; at
            // airborneTicks 5, positive y motion no longer counts.
            boolean jumping = airborneTicks > 0 && airborneTicks <= HOP_INPUT_WINDOW && player.getDeltaMovement().y > 0;
            // Drops a hop that has landed or timed out, whose feet sank to one block below the
            // target block, or whose target is no longer a rail on the same axis.
            if (hopTarget != null && !hopStillValid(player, onGround)) hopTarget = null;
            // A new hop needs a rail underneath; findHopTarget may return null, which leaves no
            // hop even though hopTicksLeft is reset.
            if (hopTarget == null && jumping && railBelow != null) {
                Direction step = lateralStep(player, railBelow.axis());
                if (step != null) { hopTarget = findHopTarget(player.level(), railBelow, step); hopTicksLeft = HOP_TIMEOUT_TICKS; }
            }
            // With no hop this returns railBelow, which is null once the player has left the rail,
            // and that ends the grind.
            if (hopTarget == null) return railBelow;
            // Ticks are spent only while the hop is followed; at 0, hopStillValid fails on the
            // next tick.
            hopTicksLeft--;
            return hopTarget;
        }

        private boolean hopStillValid(Player player, boolean onGround) {
            return !onGround && hopTicksLeft > 0 && player.getY() > hopTarget.pos().getY() - 1.0
                    && railAxisAt(player.level(), hopTarget.pos()) == hopTarget.axis();
        }
    }

    private GrindRailHandler() {}

    @SubscribeEvent
    public static void grind(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Skips copies of other players on a client; only the server and the player's own client
        // run this.
        if (!controlsOwnMovement(player)) return;
        Map<Player, GrindState> states = statesFor(player);

        GrindState state = states.get(player);
        // During the cooldown nothing else runs, so the motion set by crash is left alone until
        // the counter reaches 0.
        if (state != null && state.crashCooldown > 0) { state.crashCooldown--; return; }

        Rail rail = findRail(player);
        // State is created only when a rail is found; with neither, any crouch pose this handler
        // forced earlier is released.
        if (state == null) {
            if (rail == null) { releaseGrindPose(player); return; }
            state = new GrindState(player.onGround());
            states.put(player, state);
        }

        Rail active = state.update(player, rail);
        // Leaving the rail deletes the state, so the next rail contact starts a fresh GrindState.
        if (active == null) { states.remove(player); releaseGrindPose(player); return; }
        if (obstacleAhead(player, active)) { crash(player, active, state); return; }
        applyGrindMotion(player, active, state.isHopping());
        applyGrindAppearance(player);
    }

    /**
     * Tests whether the player's box, shifted by one tick of grind travel (0.45 blocks) in the
     * current direction along the rail axis, would hit a collision.
     */
    private static boolean obstacleAhead(Player player, Rail rail) {
        boolean alongX = rail.axis() == Direction.Axis.X;
        double step = directionSign(player, player.getDeltaMovement(), rail.axis()) * GRIND_SPEED;
        AABB ahead = player.getBoundingBox().move(alongX ? step : 0, 0, alongX ? 0 : step);
        return !player.level().noCollision(player, ahead);
    }

    private static void crash(Player player, Rail rail, GrindState state) {
        // Setting airborneTicks to 5 keeps the crash lift from counting as a jump, and clearing
        // the target stops a hop from resuming.
        releaseGrindPose(player); state.crashCooldown = CRASH_COOLDOWN_TICKS; state.hopTarget = null; state.airborneTicks = 5;
        Vec3 motion = player.getDeltaMovement();
        // Knockback points against the travel direction along the rail axis; motion on the other
        // horizontal axis is kept.
        double back = -directionSign(player, motion, rail.axis()) * CRASH_KNOCKBACK;
        if (rail.axis() == Direction.Axis.X) player.setDeltaMovement(back, CRASH_LIFT, motion.z);
        else player.setDeltaMovement(motion.x, CRASH_LIFT, back);
        // Damage is dealt only on the server; the client applies the same motion change.
        if (!player.level().isClientSide()) player.hurt(player.damageSources().flyIntoWall(), CRASH_DAMAGE);
    }

    private static void applyGrindMotion(Player player, Rail rail, boolean hopping) {
        Vec3 motion = player.getDeltaMovement();
        // Speed along the rail is a fixed 0.45 per tick, with only its sign taken from motion or
        // look; vertical motion is kept, so gravity and jumps still act.
        double along = directionSign(player, motion, rail.axis()) * GRIND_SPEED;
        // While hopping, the same centring math pulls toward the hop target's line, with a larger
        // strength and cap.
        double across = hopping ? crossVelocity(player, rail, HOP_STRENGTH, MAX_HOP_SPEED) : crossVelocity(player, rail, CENTERING_STRENGTH, MAX_CENTERING_SPEED);
        if (rail.axis() == Direction.Axis.X) player.setDeltaMovement(along, motion.y, across);
        else player.setDeltaMovement(across, motion.y, along);
        // Resetting every grinding tick keeps fall distance from building up while riding or
        // hopping.
        player.resetFallDistance();
    }

    private static void applyGrindAppearance(Player player) {
        if (player.getForcedPose() != Pose.CROUCHING) player.setForcedPose(Pose.CROUCHING);
        // Zeroing walk animation speed and moveDist keeps the legs still while sliding.
        player.walkAnimation.setSpeed(0.0F); player.moveDist = 0.0F;
    }

    /**
     * Clears only a forced crouch, so other forced poses are left alone.
     */
    private static void releaseGrindPose(Player player) { if (player.getForcedPose() == Pose.CROUCHING) player.setForcedPose(null); }

    private static boolean controlsOwnMovement(Player player) { return !player.level().isClientSide() || player.isLocalPlayer(); }
    private static Map<Player, GrindState> statesFor(Player player) { return player.level().isClientSide() ? CLIENT_STATES : SERVER_STATES; }

    /**
     * Returns +1 or -1: the sign of motion along the axis when it exceeds 1e-4, else the sign of
     * the look vector on that axis, with zero counted as positive.
     */
    private static double directionSign(Player player, Vec3 motion, Direction.Axis axis) {
        double fromMotion = axis == Direction.Axis.X ? motion.x : motion.z;
        if (Math.abs(fromMotion) > DIRECTION_EPSILON) return Math.signum(fromMotion);
        Vec3 look = player.getLookAngle();
        double fromLook = axis == Direction.Axis.X ? look.x : look.z;
        return fromLook < 0 ? -1 : 1;
    }

    private static double crossVelocity(Player player, Rail rail, double strength, double maxSpeed) {
        boolean alongX = rail.axis() == Direction.Axis.X;
        // Targets the block centre across the rail; e.g. on an X rail at z=10 with the player at z
        // 10.9, (10.5 - 10.9) * 0.35 = -0.14.
        double target = (alongX ? rail.pos().getZ() : rail.pos().getX()) + 0.5;
        double current = alongX ? player.getZ() : player.getX();
        return Mth.clamp((target - current) * strength, -maxSpeed, maxSpeed);
    }

    /**
     * Search a few blocks below the player's feet for any deslizavel rail, if deslizabotas are worn.
     */
    private static Rail findRail(Player player) {
        // Grinding is off for spectators and flying players, and when CRItems.DESLIZABOTAS is not
        // in the feet slot.
        if (player.isSpectator() || player.getAbilities().flying) return null;
        if (!player.getItemBySlot(EquipmentSlot.FEET).is(CRItems.DESLIZABOTAS.get())) return null;
        BlockPos feet = player.blockPosition();
        for (int drop = 0; drop <= SEARCH_DEPTH; drop++) {
            BlockPos pos = feet.below(drop);
            Direction.Axis axis = railAxisAt(player.level(), pos);
            // Scans downward from the feet block, so the nearest rail wins.
            if (axis != null) return new Rail(pos, axis);
        }
        return null;
    }

    private static Direction.Axis railAxisAt(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Only tagged blocks with an AXIS property count; Y-axis rails give null and are never
        // ridden.
        if (!state.is(CRTags.DESLIZABLES) || !state.hasProperty(BlockStateProperties.AXIS)) return null;
        Direction.Axis axis = state.getValue(BlockStateProperties.AXIS);
        return axis == Direction.Axis.Y ? null : axis;
    }

    private static final int MAX_HOP_DISTANCE = 2;

    private static Rail findHopTarget(Level level, Rail from, Direction step) {
        // Nearer distances are tried first, and only a rail on the same axis qualifies.
        for (int distance = 1; distance <= MAX_HOP_DISTANCE; distance++) {
            BlockPos side = from.pos().relative(step, distance);
            for (int height : HOP_HEIGHT_SWEEP) {
                BlockPos candidate = side.above(height);
                if (railAxisAt(level, candidate) == from.axis()) return new Rail(candidate, from.axis());
            }
        }
        return null;
    }

    private static Direction lateralStep(Player player, Direction.Axis axis) {
        // rotate the local strafe/forward input into world space by the player's yaw
        Vec3 input = new Vec3(player.xxa, 0, player.zza);
        // With no movement input there is no hop direction.
        if (input.lengthSqr() < 1.0E-4) return null;
        input = input.normalize();
        float yaw = player.getYRot() * Mth.DEG_TO_RAD;
        double sin = Mth.sin(yaw), cos = Mth.cos(yaw);
        // Rotates the input by yaw; e.g. at yaw 0 with pure strafe (xxa 1) the wanted vector is
        // (1, 0), so on a Z rail lateral is 1 and the step is EAST.
        double wantedX = input.x * cos - input.z * sin, wantedZ = input.z * cos + input.x * sin;
        Direction.Axis across = axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
        double lateral = across == Direction.Axis.X ? wantedX : wantedZ;
        // Below 0.5 the input points mostly along the rail, so no hop is tried; diagonal input
        // gives about 0.707 and passes.
        if (Math.abs(lateral) < LATERAL_INTENT) return null;
        return Direction.fromAxisAndDirection(across, lateral > 0 ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE);
    }

    // -- Hop and crash tuning -------------------------------------------------
    private static final int HOP_TIMEOUT_TICKS = 20, HOP_INPUT_WINDOW = 4;

    /**
     * Cross pull while hopping: 2 blocks off gives 1.0, clamped to 0.32 per tick.
     */
    private static final double HOP_STRENGTH = 0.5, MAX_HOP_SPEED = 0.32;

    private static final float CRASH_DAMAGE = 8.0F;
    private static final double CRASH_KNOCKBACK = 0.35, CRASH_LIFT = 0.3;
    /**
     * Number of ticks during which grind skips the player after a crash.
     */
    private static final int CRASH_COOLDOWN_TICKS = 20;
}
