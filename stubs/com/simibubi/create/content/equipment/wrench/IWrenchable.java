// Stand-in for Create's IWrenchable: by default a wrench turns FACING or AXIS a quarter turn about the clicked face.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public interface IWrenchable {
    SoundEvent WRENCH_ROTATE = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("create", "wrench_rotate"));

    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockState rotated = getRotatedBlockState(state, context.getClickedFace());
        if (rotated.equals(state)) return InteractionResult.PASS;
        // Sets the block directly, without the kinetic network handover Create performs when a
        // kinetic block is rotated.
        level.setBlockAndUpdate(context.getClickedPos(), rotated);
        playRotateSound(level, context.getClickedPos());
        return InteractionResult.SUCCESS;
    }

    default BlockState getRotatedBlockState(BlockState state, Direction face) {
        Direction.Axis about = face.getAxis();
        if (state.hasProperty(BlockStateProperties.FACING)) {
            return state.setValue(BlockStateProperties.FACING, state.getValue(BlockStateProperties.FACING).getClockWise(about));
        }
        if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING) && about == Direction.Axis.Y) {
            return state.setValue(BlockStateProperties.HORIZONTAL_FACING, state.getValue(BlockStateProperties.HORIZONTAL_FACING).getClockWise());
        }
        if (state.hasProperty(BlockStateProperties.AXIS) && state.getValue(BlockStateProperties.AXIS) != about) {
            Direction.Axis axis = state.getValue(BlockStateProperties.AXIS);
            for (Direction.Axis other : Direction.Axis.values()) {
                if (other != axis && other != about) return state.setValue(BlockStateProperties.AXIS, other);
            }
        }
        return state;
    }

    static void playRotateSound(Level level, BlockPos pos) {
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, WRENCH_ROTATE, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
