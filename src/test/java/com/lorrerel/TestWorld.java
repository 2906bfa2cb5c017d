package com.lorrerel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Loads the mod once, as the client does, and drives small worlds the way a player would.
 */
public final class TestWorld {

    public static void load() {
        // The client dist is used so that renderers, layers and models are registered too.
        ModLoader.load(Dist.CLIENT);
    }

    public static ServerLevel level() {
        load();
        // Each call gives a new level, so tests share no blocks, entities or played sounds.
        return new ServerLevel();
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    /** The player clicks the face of the block at pos with the stack in its main hand. */
    public static InteractionResult use(Player player, Level level, BlockPos pos, Direction face, ItemStack stack) {
        // The given stack replaces whatever the player held in the main hand.
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return ServerPlayerGameMode.useItemOn(player, level, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    /** Places the item's block at an empty pos, by a player looking along the yaw. */
    public static void place(ServerLevel level, BlockPos pos, ItemLike item, float yaw) {
        // This placer is never added to the level; only its yaw matters. Yaw 180 places blocks
        // facing north.
        ServerPlayer player = new ServerPlayer(level);
        player.setYRot(yaw);
        use(player, level, pos, Direction.UP, new ItemStack(item));
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    public static IItemHandler chest(Level level, BlockPos pos) {
        // Anything other than a chest at pos throws ClassCastException here.
        return ((ChestBlockEntity) level.getBlockEntity(pos)).getItems();
    }

    public static int count(IItemHandler handler) {
        int count = 0;
        // This counts items, not slots: two stacks of 32 give 64.
        for (int slot = 0; slot < handler.getSlots(); slot++) count += handler.getStackInSlot(slot).getCount();
        return count;
    }

    private TestWorld() {}
}
