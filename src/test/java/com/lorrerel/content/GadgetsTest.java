/*
 * Tests the mod's gadgets in small server levels by acting as a player would. It covers the
 * omniwrench turning blocks, its melee damage and its minecart hits, the jump platforms' lift and
 * launch, the explosive crate's countdown beeps and chain reaction, and the gold bolt's spin as
 * its renderer draws it. Expected values are written as the formulas they come from, so each
 * assertion shows the launch speed, gravity and drag that make up the number.
 */
package com.lorrerel.content;

import static com.lorrerel.TestWorld.place;
import static com.lorrerel.TestWorld.tick;
import static com.lorrerel.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrerel.TestWorld;
import com.lorrerel.content.bolt.GuitonDeOroBlock;
import com.lorrerel.content.bolt.GuitonDeOroBlockEntity;
import com.lorrerel.content.explosivecrate.ExplosiveCrateEntity;
import com.lorrerel.registry.CRBlockEntities;
import com.lorrerel.registry.CRBlocks;
import com.lorrerel.registry.CRItems;
import com.lorrerel.registry.CRSounds;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class GadgetsTest {

    /**
     * Every gadget is set at this spot, one block above the y-63 stone that some tests lay.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void omniwrenchTurnsWrenchableBlocksAndHitsLikeADiamondSword() {
        ServerLevel level = TestWorld.level();
        // Placing while looking at yaw 180 gives a platform facing north.
        place(level, POS, CRItems.HYPERJUMP_PLATFORM.get(), 180);
        assertEquals(Direction.NORTH, level.getBlockState(POS).getValue(HorizontalDirectionalBlock.FACING));
        // One wrench use turns the facing a quarter turn, from north to east.
        use(TestWorld.player(level, 0, 65, 0), level, POS, Direction.UP, CRItems.OMNIWRENCH.toStack());
        assertEquals(Direction.EAST, level.getBlockState(POS).getValue(HorizontalDirectionalBlock.FACING));
        // The listed box is a strip along the east edge, x from 13/16 to 1 and z from 6/16 to
        // 10/16, two pixels tall; finding it confirms the collision shape turned with the facing.
        assertTrue(level.getBlockState(POS).getCollisionShape(level, POS).toAabbs()
            .contains(new AABB(13 / 16.0, 0, 6 / 16.0, 1, 2 / 16.0, 10 / 16.0)), "the arrow's tip turned to the east edge");
        assertEquals(1, CRItems.OMNIWRENCH.get().getDefaultMaxStackSize());
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        Zombie zombie = spawn(level, EntityType.ZOMBIE, 1, 64, 0);
        player.setItemSlot(EquipmentSlot.MAINHAND, CRItems.OMNIWRENCH.toStack());
        player.attack(zombie);
        // Zombies start at 20 health, and 20 - 13 = 7 damage, which is the diamond sword's 6 on
        // top of the base 1.
        assertEquals(13.0F, zombie.getHealth(), "base 1 plus the diamond sword's 6, not the minecart blow");
    }

    @Test
    void omniwrenchBreaksMinecartsInOneHitOnlyForSurvivalMainHands() {
        ServerLevel level = TestWorld.level();
        // The cart is removed by a survival main-hand hit, stays after an offhand hit, and in
        // creative it keeps the damage of an ordinary hit.
        assertTrue(hitMinecart(level, false, EquipmentSlot.MAINHAND).isRemoved());
        assertFalse(hitMinecart(level, false, EquipmentSlot.OFFHAND).isRemoved());
        assertEquals(70.0F, hitMinecart(level, true, EquipmentSlot.MAINHAND).getDamage(), "creative: the normal hit only");
    }

    /**
     * Each call adds a new player and a new cart to the same level at the same spots, and returns
     * the cart after one attack.
     */
    private static Minecart hitMinecart(ServerLevel level, boolean creative, EquipmentSlot slot) {
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        player.getAbilities().instabuild = creative;
        player.setItemSlot(slot, CRItems.OMNIWRENCH.toStack());
        Minecart cart = spawn(level, EntityType.MINECART, 1, 64, 0);
        player.attack(cart);
        return cart;
    }

    /**
     * Creates an entity of the given type, positions it, adds it to the level and returns it with
     * its own type.
     */
    private static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void platformLiftsThenLaunchesAlongItsFacing() {
        ServerLevel level = TestWorld.level();
        place(level, POS, CRItems.MEGAJUMP_PLATFORM.get(), 180);
        // The zombie starts 0.2 above the platform and falls at 0.1; one tick later it is at
        // 64.245, so it touched the platform and was lifted in that same tick.
        Zombie zombie = spawn(level, EntityType.ZOMBIE, 0.5, 64.2, 0.5);
        zombie.setDeltaMovement(0, -0.1, 0);
        tick(level, 1);
        assertEquals(64.245, zombie.getY(), 1.0E-6, "landed, then lifted off");
        tick(level, 1);
        Vec3 launched = zombie.getDeltaMovement();
        // Facing north, the launch is 3 toward negative z, scaled by the 0.98 and 0.91 factors of
        // one tick: -3 × 0.98 × 0.91 = -2.6754.
        assertEquals(-3 * 0.98 * 0.91, launched.z, 1.0E-6);
        // An upward launch of 1.5 after one tick of gravity and drag gives (1.5 - 0.08) × 0.98 =
        // 1.3916.
        assertEquals((1.5 - 0.08) * 0.98, launched.y, 1.0E-6);
        assertEquals(1, level.played.stream().filter(p -> p.what() == net.minecraft.sounds.SoundEvents.WIND_CHARGE_BURST.value()).count());
    }

    @Test
    void platformSkipsOffCentreAndHangingEntitiesAndKeepsFallingBlocksFalling() {
        ServerLevel level = TestWorld.level();
        // Set directly rather than placed, so the platform keeps its default facing.
        level.setBlockAndUpdate(POS, CRBlocks.HYPERJUMP_PLATFORM.get().defaultBlockState());
        // At 0.96, 0.96 the zombie stands near the block's corner, away from the centre, and it
        // must not be launched.
        Zombie offCentre = spawn(level, EntityType.ZOMBIE, 0.96, 64.2, 0.96);
        @SuppressWarnings("unchecked")
        Entity hanging = new HangingEntity((EntityType<HangingEntity>) (EntityType<?>) EntityType.ITEM, level) {};
        hanging.setPos(0.5, 64.13, 0.5);
        level.getBlockState(POS).entityInside(level, POS, hanging);
        FallingBlockEntity falling = spawn(level, EntityType.FALLING_BLOCK, 0.5, 64.5, 0.5);
        tick(level, 1);
        // Entities that are not launched as mobs get 0.36 of the platform's speed of 6, so after
        // one tick vy = 6 × 0.36 × 0.98 = 2.1168.
        assertEquals(6 * 0.36 * 0.98, falling.getDeltaMovement().y, 1.0E-6, "other entities: 0.36 of 6");
        assertEquals(2, falling.time);
        tick(level, 2);
        assertTrue(offCentre.getDeltaMovement().y <= 0);
        assertEquals(Vec3.ZERO, hanging.getDeltaMovement());
    }

    @Test
    void litCrateBeepsThenBlowsUpOnlyOtherCratesWhichChain() {
        ServerLevel level = TestWorld.level();
        // The igniter stands six blocks south, still within the blast's reach: its health drops
        // below 20 at the end.
        ServerPlayer igniter = TestWorld.player(level, 0.5, 64, 6.5);
        level.setBlockAndUpdate(POS, CRBlocks.EXPLOSIVE_CRATE.get().defaultBlockState());
        level.setBlockAndUpdate(POS.relative(Direction.EAST), CRBlocks.EXPLOSIVE_CRATE.get().defaultBlockState());
        level.setBlockAndUpdate(POS.relative(Direction.WEST), Blocks.STONE.defaultBlockState());
        // Stone runs under the crate and along the row to the igniter, and another stone block
        // sits under the east crate.
        for (int z = 0; z <= 6; z++) level.setBlockAndUpdate(new BlockPos(0, 63, z), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(1, 63, 0), Blocks.STONE.defaultBlockState());
        use(igniter, level, POS, Direction.UP, new ItemStack(Items.FLINT_AND_STEEL));
        // Lighting removes the crate block and spawns a primed entity at the block's centre, which
        // the box grown by 1 finds.
        ExplosiveCrateEntity crate = level.getEntitiesOfClass(ExplosiveCrateEntity.class, new AABB(POS).inflate(1)).get(0);
        assertEquals(igniter, crate.getOwner());
        assertTrue(level.getBlockState(POS).isAir());
        // Ticks to run, then the beeps heard so far: one at 60, 40 and 20 ticks left.
        for (int[] step : new int[][] {{19, 0}, {1, 1}, {19, 1}, {1, 2}, {20, 3}, {19, 3}}) {
            tick(level, step[0]);
            assertEquals(step[1], level.played.stream().filter(p -> p.what() == CRSounds.EXPLOSIVE_CRATE_COUNTDOWN.get()).count());
        }
        // The steps add up to 79 ticks and the crate still stands; the next tick detonates it, so
        // the fuse is 80 ticks and the three beeps fell at elapsed ticks 20, 40 and 60.
        assertFalse(crate.isRemoved());
        tick(level, 1);
        assertTrue(crate.isRemoved());
        // The east crate's block is gone because the blast primed it in turn through wasExploded.
        assertTrue(level.getBlockState(POS.relative(Direction.EAST)).isAir(), "the other crate is primed in turn");
        // The stone to the west is still there, so the blast removes only other crates.
        assertEquals(Blocks.STONE, level.getBlockState(POS.relative(Direction.WEST)).getBlock());
        ExplosiveCrateEntity chained = level.getEntitiesOfClass(ExplosiveCrateEntity.class, new AABB(POS).inflate(2)).get(0);
        // The chained crate's owner is the first igniter, passed on as the explosion's indirect
        // source.
        assertEquals(igniter, chained.getOwner());
        assertTrue(igniter.getHealth() < 20);
    }

    @Test
    void wrenchedBoltSpinsInItsRendererOnly() {
        ServerLevel level = TestWorld.level();
        level.setBlockAndUpdate(POS, CRBlocks.GUITON_DE_ORO.get().defaultBlockState());
        GuitonDeOroBlockEntity bolt = (GuitonDeOroBlockEntity) level.getBlockEntity(POS);
        var renderer = BlockEntityRenderers.create(CRBlockEntities.GUITON_DE_ORO.get());
        List<ModelBlockRenderer.Drawn> drawn = Minecraft.getInstance().getBlockRenderer().getModelRenderer().drawn;
        drawn.clear();
        // A bolt that has not been wrenched draws nothing through the renderer.
        renderer.render(bolt, 0, new PoseStack(), type -> null, 0, 0);
        assertTrue(drawn.isEmpty());
        use(TestWorld.player(level, 0, 65, 0), level, POS, Direction.UP, CRItems.OMNIWRENCH.toStack());
        assertTrue(level.getBlockState(POS).getValue(GuitonDeOroBlock.SPINNING));
        tick(level, 25);
        renderer.render(bolt, 0, new PoseStack(), type -> null, 0, 0);
        // While spinning, the renderer draws the bolt's default-state block model.
        assertEquals(CRBlocks.GUITON_DE_ORO.get().defaultBlockState(), drawn.get(0).model().source());
        // With the pivot at height 0.65, the top centre (0.5, 1, 0.5) after 25 ticks expects a
        // tilt of 25° and a yaw of 25 × 2.4 = 60°, so x = 0.5 + 0.5 sin25° sin60° ≈ 0.683 and y =
        // 0.65 + 0.5 cos25° ≈ 1.103.
        Vector3f top = drawn.get(0).pose().transformPosition(new Vector3f(0.5F, 1, 0.5F));
        double tilt = Math.sin(Math.toRadians(25)) * 0.5;
        double yaw = Math.toRadians(25 * 2.4);
        assertEquals(0.5 + tilt * Math.sin(yaw), top.x, 1.0E-5);
        assertEquals(0.65 + Math.cos(Math.toRadians(25)) * 0.5, top.y, 1.0E-5);
        // The render box is the block's cube grown by 0.5 on every side, so it spans from -0.5 to
        // 1.5 around POS on each axis.
        assertEquals(new AABB(POS).inflate(0.5), renderer.getRenderBoundingBox(bolt));
    }
}
