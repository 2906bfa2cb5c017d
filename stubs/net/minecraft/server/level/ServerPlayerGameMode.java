// Stand-in for Minecraft's game modes (server and client run the same steps): using a held item on a block.
package net.minecraft.server.level;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class ServerPlayerGameMode {
    /** The block's item use, then its empty-hand use, then the item's own useOn. */
    public static InteractionResult useItemOn(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.getItemInHand(hand);
        BlockState state = level.getBlockState(hit.getBlockPos());
        // Sneaking never skips the block here, unlike Minecraft with an item in hand.
        ItemInteractionResult result = state.useItemOn(stack, level, player, hand, hit);
        if (result.consumesAction()) return InteractionResult.SUCCESS;
        if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            InteractionResult used = state.useWithoutItem(level, player, hit);
            if (used.consumesAction()) return used;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(level, player, hand, stack, hit));
    }

    private ServerPlayerGameMode() {}
}
