package com.lorrerel.content.quarry;

import com.lorrerel.registry.CRBlockEntities;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The quarry block: takes its shaft along its facing. Using it on the client opens the settings
 * screen; replacing it with another block drops the buffered haul.
 */
public class QuarryBlock extends HorizontalKineticBlock implements IBE<QuarryBlockEntity> {

    public static final MapCodec<QuarryBlock> CODEC = simpleCodec(QuarryBlock::new);

    public QuarryBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<QuarryBlock> codec() {
        return CODEC;
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // East or west facing gives the X axis, so the driving shaft has to meet the quarry along
        // that line.
        return state.getValue(HORIZONTAL_FACING).getAxis();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // The screen is client-only; the server side just accepts the click.
        if (level.isClientSide()) withBlockEntityDo(level, pos, QuarryScreenOpener::open);
        // sidedSuccess gives SUCCESS on the client, which swings the hand, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A state change of the quarry itself keeps the buffer; only a real replacement drops it.
        if (!state.is(newState.getBlock())) withBlockEntityDo(level, pos, QuarryBlockEntity::dropBuffer);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public Class<QuarryBlockEntity> getBlockEntityClass() {
        return QuarryBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends QuarryBlockEntity> getBlockEntityType() {
        return CRBlockEntities.QUARRY.get();
    }
}
