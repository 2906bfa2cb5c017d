// Stand-in for Minecraft's PipeBlock.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public abstract class PipeBlock extends Block {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = new EnumMap<>(Map.of(
        Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH,
        Direction.WEST, WEST, Direction.UP, UP, Direction.DOWN, DOWN));

    private final float apothem;

    protected PipeBlock(float apothem, BlockBehaviour.Properties properties) {
        super(properties);
        this.apothem = apothem;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape is rebuilt on every call, where Minecraft caches one per state.
        double min = 0.5 - apothem, max = 0.5 + apothem;
        VoxelShape shape = Shapes.box(min, min, min, max, max, max);
        for (Direction d : Direction.values()) {
            if (!state.getValue(PROPERTY_BY_DIRECTION.get(d))) continue;
            shape = Shapes.or(shape, Shapes.box(
                d.getStepX() < 0 ? 0 : d.getStepX() > 0 ? max : min, d.getStepY() < 0 ? 0 : d.getStepY() > 0 ? max : min,
                d.getStepZ() < 0 ? 0 : d.getStepZ() > 0 ? max : min, d.getStepX() < 0 ? min : d.getStepX() > 0 ? 1 : max,
                d.getStepY() < 0 ? min : d.getStepY() > 0 ? 1 : max, d.getStepZ() < 0 ? min : d.getStepZ() > 0 ? 1 : max));
        }
        return shape;
    }
}
