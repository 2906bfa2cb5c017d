/*
 * Gives a thin rail block a 6-pixel-square bar as both its outline and its collision box, running
 * the full block length along the block state's AXIS property. Both shape queries go through one
 * axis switch, so outline and collision always match. The RotatedPillarBlock parent supplies the
 * AXIS property, and the class comment names Create's IWrenchable for wrench rotation.
 */
package com.lorrerel.content.rail;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Thin rail block oriented along its axis.
 *
 * Wrench rotation is handled by Create through {@link IWrenchable}.
 * Player grinding behavior is handled by {@link GrindRailHandler}, selected by tag.
 */
public class DeslizarailBlock extends RotatedPillarBlock implements IWrenchable {

    /**
     * Built from the single Properties constructor and returned by codec(), so the block type can
     * be serialized like other block types.
     */
    public static final MapCodec<DeslizarailBlock> CODEC = simpleCodec(DeslizarailBlock::new);
    /**
     * Sizes are in pixels from 0 to 16: each shape has a 6x6 cross-section from 5 to 11 and spans
     * 0 to 16 on its own axis, e.g. SHAPE_X covers x 0–16 and y and z 5–11.
     */
    private static final VoxelShape SHAPE_Y = Block.box(5, 0, 5, 11, 16, 11);
    private static final VoxelShape SHAPE_X = Block.box(0, 5, 5, 16, 11, 11);
    private static final VoxelShape SHAPE_Z = Block.box(5, 5, 0, 11, 11, 16);

    public DeslizarailBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<DeslizarailBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state.getValue(AXIS));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state.getValue(AXIS));
    }

    /**
     * The switch covers all three Axis values, so it needs no default and cannot return null.
     */
    private static VoxelShape shapeFor(Direction.Axis axis) {
        return switch (axis) {
            case X -> SHAPE_X;
            case Z -> SHAPE_Z;
            case Y -> SHAPE_Y;
        };
    }
}
