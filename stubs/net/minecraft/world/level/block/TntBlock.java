// Stand-in for Minecraft's TntBlock.
package net.minecraft.world.level.block;

import javax.annotation.*;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class TntBlock extends Block {
    public TntBlock(BlockBehaviour.Properties properties) { super(properties); }

    /** NeoForge's ignition hook: primes the charge where the block stands. */
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        if (level.isClientSide) return;
        // The charge gets no igniter as owner, and no sound or game event plays, unlike Minecraft.
        PrimedTnt primed = EntityType.TNT.create(level);
        primed.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(primed);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        if (!stack.is(Items.FLINT_AND_STEEL)) return super.useItemOn(stack, state, level, pos, player, hand, hit);
        onCaughtFire(state, level, pos, hit.getDirection(), player);
        // Fire charges are not accepted, and the flint and steel takes no damage, unlike
        // Minecraft.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }
}
