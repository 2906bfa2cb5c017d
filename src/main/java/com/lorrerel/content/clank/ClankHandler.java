package com.lorrerel.content.clank;

import com.lorrerel.registry.CRItems;
import com.lorrerel.registry.CRSounds;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Movement handling for players wearing the Clank chestplate:
 * <ul>
 *   <li>{@link #onJump} — sneak-jump launches straight up, sprint-jump adds
 *       forward momentum.</li>
 *   <li>{@link #onPlayerTick} — descending players wearing Clank fall slowly
 *       while airborne.</li>
 *   <li>{@link #onFall} — full fall-damage immunity.</li>
 * </ul>
 *
 * <p>Sounds are only played from the logical server.
 */
@EventBusSubscriber(modid = "lorrerel")
public class ClankHandler {

    // === Jump boost ===
    private static final double JUMP_BOOST = 0.3;
    /** Per-jump forward boost while sprinting. */
    private static final double SPRINT_BOOST = 0.15;

    // === Glide ===
    private static final double GLIDE_FACTOR = 0.7;

    // === Predicates ===

    public static boolean isWearingClank(LivingEntity entity) {
        // Only the chest slot is checked, so Clank worn anywhere else gives none of these effects.
        return entity.getItemBySlot(EquipmentSlot.CHEST).is(CRItems.CLANK.get());
    }

    public static boolean isGliding(LivingEntity entity) {
        // Gliding needs a downward velocity, so rising after a jump never slows; the slowdown
        // starts at the apex.
        return isWearingClank(entity) && !entity.onGround() && entity.getDeltaMovement().y < 0;
    }

    // === Jump input ===

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        // Other living entities wearing Clank get no jump boost, but they do glide through
        // isGliding.
        if (!(event.getEntity() instanceof Player player) || !isWearingClank(player)) return;

        Vec3 motion = player.getDeltaMovement();
        double dx = motion.x;
        double dz = motion.z;
        double dy = motion.y;

        if (player.isShiftKeyDown()) {
            // Sneak-jump: pure vertical boost.
            dy += JUMP_BOOST;
            playServerSide(player, CRSounds.CLANK_JUMP.get());
        } else if (player.isSprinting()) {
            // Sprint-jump: forward boost along current look direction.
            float yaw = player.getYHeadRot() * Mth.DEG_TO_RAD;
            // Uses head yaw rather than body yaw, so the boost follows where the player is
            // looking.
            dx -= Math.sin(yaw) * SPRINT_BOOST;
            dz += Math.cos(yaw) * SPRINT_BOOST;
            playServerSide(player, CRSounds.CLANK_BOOST.get());
        } else {
            // Plain jump: vanilla handles it; don't touch motion.
            return;
        }

        // Sets the boosted motion on top of the velocity the vanilla jump already applied.
        player.setDeltaMovement(dx, dy, dz);
    }

    // === Glide: slow descent while Clank is worn and we're airborne ===

    /**
     * Players currently gliding, so the heli sound plays once per glide.
     * Weak keys so a disconnected Player doesn't leak. Server-side only.
     */
    private static final Map<Player, Boolean> GLIDING =
            Collections.synchronizedMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (!isGliding(player)) return;

        Vec3 motion = player.getDeltaMovement();
        // Scaling each tick compounds: a fall speed of -0.5 becomes -0.35, then -0.245, and the
        // drag added by the next physics step shrinks it further.
        player.setDeltaMovement(motion.x, motion.y * GLIDE_FACTOR, motion.z);
        // Resetting every gliding tick means the fall distance at landing only counts the last
        // non-gliding stretch.
        player.resetFallDistance();

        // Play the heli sound only when a glide starts, not on every tick of it.
        if (!player.level().isClientSide() && GLIDING.put(player, Boolean.TRUE) == null) {
            // put returns null only when the player was absent, which is the first tick of a new
            // glide.
            playServerSide(player, CRSounds.CLANK_HELI.get());
        }
    }

    /** Cleanup — see GLIDING javadoc. */
    @SubscribeEvent
    public static void forgetGlide(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        // Removing the entry once a player lands or rises lets the next glide play the heli sound
        // again.
        if (player.level().isClientSide() || isGliding(player)) return;
        GLIDING.remove(player);
    }

    // === Fall damage immunity ===

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player && isWearingClank(player)) {
            event.setCanceled(true);
        }
    }

    // === Helpers ===

    /**
     * Play a sound at {@code player}'s position (volume 1.0, pitch 1.0).
     * Silently no-ops on the logical client so callers don't have to gate.
     */
    private static void playServerSide(Player player, SoundEvent sound) {
        if (player.level().isClientSide()) return;
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                sound, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    private ClankHandler() {}
}
