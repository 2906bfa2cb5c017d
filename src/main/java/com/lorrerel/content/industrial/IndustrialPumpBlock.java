package com.lorrerel.content.industrial;

import com.lorrerel.registry.CRBlockEntities;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The industrial pump block. {@code FACING} is the flow direction that
 * {@link IndustrialPumpBlockEntity} reads; like Create's pumps it is driven by cogs turning about
 * that same axis.
 */
public class IndustrialPumpBlock extends DirectionalKineticBlock implements IBE<IndustrialPumpBlockEntity> {

    public static final MapCodec<IndustrialPumpBlock> CODEC = simpleCodec(IndustrialPumpBlock::new);

    public IndustrialPumpBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<IndustrialPumpBlock> codec() {
        return CODEC;
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The cog axis follows FACING. A pump facing north takes rotation about the Z axis, east
        // or west takes the X axis.
        return state.getValue(FACING).getAxis();
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // As for the pipe: the batch inside drops only when the block is really replaced.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof IndustrialPumpBlockEntity pump) {
            // This runs before super.onRemove, which discards the block entity; after that the
            // batch could no longer be reached.
            ItemTransit.dropContents(level, pos, pump);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public Class<IndustrialPumpBlockEntity> getBlockEntityClass() {
        return IndustrialPumpBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends IndustrialPumpBlockEntity> getBlockEntityType() {
        return CRBlockEntities.INDUSTRIAL_PUMP.get();
    }
}
