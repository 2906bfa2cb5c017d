/*
 * Tests the Clank chest piece on players: its sneak-jump boost, its sprint-jump push and its
 * slowed glide, the sound each one plays, and a landing after a long fall that leaves health full.
 * It also shows that Clank worn in another slot, or worn by a mob, gives only ordinary jumps. The
 * last test renders a player through the wide-skin renderer and reads the recorded model draws,
 * checking that ClankLayer draws the body only on a visible wearer and adds a rotor that turns
 * while the wearer falls. Each test builds its own level, floor and wearer.
 */
package com.lorrerel.content;

import static com.lorrerel.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrerel.TestWorld;
import com.lorrerel.client.ClankLayer;
import com.lorrerel.registry.CRItems;
import com.lorrerel.registry.CRSounds;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ClankTest {

    private static ServerPlayer wearer(ServerLevel level, EquipmentSlot slot) {
        // A five-block stone row under the spawn spot gives the player ground to stand and jump
        // on.
        for (int x = -2; x <= 2; x++) level.setBlockAndUpdate(new BlockPos(x, 63, 0), Blocks.STONE.defaultBlockState());
        ServerPlayer player = TestWorld.player(level, 0.5, 64, 0.5);
        player.setItemSlot(slot, CRItems.CLANK.toStack());
        // A small downward push and one tick land the player on the stone, so each test starts
        // from the ground.
        player.setDeltaMovement(0, -0.1, 0);
        tick(level, 1);
        return player;
    }

    private static long played(Level level, SoundEvent sound) {
        // Counts every recorded playback of the sound in this level, matching the sound by
        // identity.
        return level.played.stream().filter(p -> p.what() == sound).count();
    }

    /**
     * Holds jump for exactly one tick, and the returned vertical speed already includes that
     * tick's gravity and drag, so expected values read (launch - 0.08) × 0.98.
     */
    private static double jump(LivingEntity entity) {
        entity.setJumping(true);
        tick(entity.level(), 1);
        entity.setJumping(false);
        return entity.getDeltaMovement().y;
    }

    @Test
    void clankBoostsSneakJumpsGlidesDownAndLandsUnhurt() {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = wearer(level, EquipmentSlot.CHEST);
        player.setShiftKeyDown(true);
        // A sneaking wearer leaves the ground at 0.72 instead of the plain 0.42, so after one tick
        // vy = (0.72 - 0.08) × 0.98 = 0.6272.
        assertEquals((0.72 - 0.08) * 0.98, jump(player), 1.0E-9);
        assertEquals(1, played(level, CRSounds.CLANK_JUMP.get()));
        tick(level, 10);
        double before = player.getDeltaMovement().y;
        tick(level, 1);
        // By now the wearer is falling, and a gliding tick applies the usual gravity and drag and
        // then scales the result by 0.7.
        assertEquals((before - 0.08) * 0.98 * 0.7, player.getDeltaMovement().y, 1.0E-9, "gliding slows the fall");
        tick(level, 5);
        // Five more ticks fall within the same glide, yet the rotor sound is counted once, not
        // once per tick.
        assertEquals(1, played(level, CRSounds.CLANK_HELI.get()), "once per glide");
        // Starting 0.05 above the floor with 30 blocks of recorded fall and a fast descent, the
        // player lands within two ticks, and health stays at 20, where an ordinary 30-block fall
        // would hurt.
        player.setPos(0.5, 64.05, 0.5);
        player.fallDistance = 30;
        player.setDeltaMovement(0, -0.5, 0);
        tick(level, 2);
        assertTrue(player.onGround());
        assertEquals(20.0F, player.getHealth());
    }

    @Test
    void onlyPlayersWearingClankOnTheChestGetTheJumps() {
        ServerLevel level = TestWorld.level();
        ServerPlayer sprinter = wearer(level, EquipmentSlot.CHEST);
        sprinter.setSprinting(true);
        // At yaw 270 the facing is positive x, so the whole sprint push lands on x.
        sprinter.setYRot(270);
        jump(sprinter);
        // The 0.2 sprint-jump push plus Clank's extra 0.15, scaled by one tick's 0.546 (0.6 ×
        // 0.91): 0.35 × 0.546 = 0.1911.
        assertEquals((0.2 + 0.15) * 0.546, sprinter.getDeltaMovement().x, 1.0E-6, "sprint boost along the head yaw");
        assertEquals(1, played(level, CRSounds.CLANK_BOOST.get()));
        // A fresh wearer that is neither sneaking nor sprinting gets the plain 0.42 jump: (0.42 -
        // 0.08) × 0.98 = 0.3332.
        assertEquals((0.42 - 0.08) * 0.98, jump(wearer(TestWorld.level(), EquipmentSlot.CHEST)), 1.0E-9, "plain jump");
        // Clank worn in the legs slot gives no boost, even when the player sneaks.
        ServerPlayer legs = wearer(TestWorld.level(), EquipmentSlot.LEGS);
        legs.setShiftKeyDown(true);
        assertEquals((0.42 - 0.08) * 0.98, jump(legs), 1.0E-9);
        // A sneaking zombie with Clank on its chest also gets only the plain jump, so the boost is
        // for players alone.
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(1.5, 64, 0.5);
        zombie.setItemSlot(EquipmentSlot.CHEST, CRItems.CLANK.toStack());
        zombie.setShiftKeyDown(true);
        level.addFreshEntity(zombie);
        zombie.setDeltaMovement(0, -0.1, 0);
        tick(level, 1);
        assertEquals((0.42 - 0.08) * 0.98, jump(zombie), 1.0E-9);
    }

    @Test
    void layerDrawsClankOnVisibleWearersAndTheRotorWhileGliding() {
        ServerLevel server = TestWorld.level();
        LocalPlayer player = new LocalPlayer(new ClientLevel(server));
        @SuppressWarnings("unchecked")
        var renderer = (LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>) EntityRenderers.PLAYERS
            .get(PlayerSkin.Model.WIDE);
        assertTrue(renderer.getLayers().get(0) instanceof ClankLayer);
        // The model renderer records each draw; clearing the list first means only this test's
        // renders are seen.
        List<ModelBlockRenderer.Drawn> drawn = Minecraft.getInstance().getBlockRenderer().getModelRenderer().drawn;
        drawn.clear();
        // Neither a player without Clank nor an invisible wearer adds any draw, so the list is
        // still empty after both renders.
        renderer.render(player, 0, new PoseStack(), type -> null, 0);
        player.setItemSlot(EquipmentSlot.CHEST, CRItems.CLANK.toStack());
        player.setInvisible(true);
        renderer.render(player, 0, new PoseStack(), type -> null, 0);
        assertTrue(drawn.isEmpty());
        player.setInvisible(false);
        // A downward speed of 0.3 makes the layer draw the rotor model after the body.
        player.setDeltaMovement(0, -0.3, 0);
        renderer.render(player, 0.5F, new PoseStack(), type -> null, 0);
        assertEquals(List.of(ClankLayer.MODEL, ClankLayer.HELI_MODEL), drawn.stream().map(d -> d.model().source()).toList());
        // A second render at partial tick 0.6 appends two more draws: the body poses at entries 0
        // and 2 must match, while the rotor poses at entries 1 and 3 must differ.
        renderer.render(player, 0.6F, new PoseStack(), type -> null, 0);
        assertEquals(drawn.get(0).pose(), drawn.get(2).pose());
        assertTrue(!drawn.get(1).pose().equals(drawn.get(3).pose()), "the rotor turns with age");
    }
}
