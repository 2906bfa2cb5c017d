/*
 * A pipe block that opens each of its six sides only toward another pipe, toward a pump on the
 * same axis, or toward a block offering an item handler on that face. Sides are worked out on
 * placement and refreshed one at a time as neighbours change. A straight run, open at both ends of
 * one axis and nowhere else, can be wrenched to toggle WINDOW, and a window is dropped as soon as
 * the run stops being straight. The block entity does the item movement, is ticked on both sides,
 * and spills its contents when the block is replaced by a different one. Waterlogging, rotation
 * and mirroring are handled here too.
 */
package com.lorrerel.content.industrial;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.neoforged.neoforge.capabilities.Capabilities;

/**
 * The Industrial Pipe: uses the vanilla {@link PipeBlock} shape helper and
 * replaces vanilla's connection test with {@link #canConnectTo} so it only
 * visually joins what it can actually push into / pull from.
 *
 * <p>Wrenching a straight piece (both ends of one axis open, nothing else)
 * toggles a {@code window}: the windowed piece renders the items flowing
 * through it.
 */
public class IndustrialPipeBlock extends PipeBlock
        implements SimpleWaterloggedBlock, IWrenchable, EntityBlock {

    /**
     * Rebuilds the block from its properties alone.
     */
    public static final MapCodec<IndustrialPipeBlock> CODEC = simpleCodec(IndustrialPipeBlock::new);
    public static final BooleanProperty WINDOW = BooleanProperty.create("window");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Radius of the pipe core, handed to PipeBlock to build its shapes.
     */
    private static final float APOTHEM = 0.25F;

    public IndustrialPipeBlock(BlockBehaviour.Properties properties) {
        // 0.25 apothem = half of the 0.5 pipe thickness.
        super(APOTHEM, properties);
        // Starts with every side closed, no window and no water.
        BlockState state = stateDefinition.any().setValue(WINDOW, false).setValue(WATERLOGGED, false);
        for (Direction direction : Direction.values()) {
            state = state.setValue(PROPERTY_BY_DIRECTION.get(direction), false);
        }
        // Placement and updateShape then open sides as the neighbours call for.
        registerDefaultState(state);
    }

    @Override
    protected MapCodec<IndustrialPipeBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All six direction properties must be registered, because every method reads them through
        // PROPERTY_BY_DIRECTION.
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN, WINDOW, WATERLOGGED);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = defaultBlockState()
                .setValue(WATERLOGGED, level.getFluidState(pos).getType() == Fluids.WATER);
        // Each side is tested against its current neighbour, so a pipe placed beside another pipe
        // opens toward it at once.
        for (Direction direction : Direction.values()) {
            state = state.setValue(PROPERTY_BY_DIRECTION.get(direction), canConnectTo(level, pos, direction));
        }
        return state;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbourState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        if (state.getValue(WATERLOGGED)) {
            // Keeps contained water flowing like a normal waterlogged block.
            level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        // Only the side facing the changed neighbour is recomputed; the other sides keep their
        // values.
        state = state.setValue(PROPERTY_BY_DIRECTION.get(direction), canConnectTo(level, pos, direction));
        // A window only survives while the pipe is still a straight run.
        return straightAxis(state) == null ? state.setValue(WINDOW, false) : state;
    }

    /**
     * Pipes always connect to pipes; pumps only along their facing axis; any
     * other block only if it exposes an item-handler capability on that side.
     */
    public static boolean canConnectTo(LevelAccessor level, BlockPos pos, Direction direction) {
        BlockPos target = pos.relative(direction);
        BlockState neighbour = level.getBlockState(target);
        // Pipe-to-pipe links need no further checks.
        if (neighbour.getBlock() instanceof IndustrialPipeBlock) return true;
        if (neighbour.getBlock() instanceof IndustrialPumpBlock) {
            // Either end of a pump counts, as long as its axis matches this side.
            return neighbour.getValue(IndustrialPumpBlock.FACING).getAxis() == direction.getAxis();
        }
        // The capability lookup needs a real Level. For any other LevelAccessor the side stays
        // closed.
        if (level instanceof Level realLevel) {
            // Asks the neighbour for an item handler on the face that touches this pipe.
            return realLevel.getCapability(Capabilities.ItemHandler.BLOCK, target, direction.getOpposite()) != null;
        }
        return false;
    }

    /** The axis if all open sides lie on one axis and both its ends are open, else null. */
    @Nullable
    public static Direction.Axis straightAxis(BlockState state) {
        Direction.Axis axis = null;
        for (Direction direction : Direction.values()) {
            // Closed sides are ignored.
            if (!state.getValue(PROPERTY_BY_DIRECTION.get(direction))) continue;
            // An open side on a second axis means the pipe bends or branches.
            if (axis != null && axis != direction.getAxis()) return null;
            axis = direction.getAxis();
        }
        // A pipe with no open sides has no axis.
        if (axis == null) return null;
        Direction positive = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        boolean both = state.getValue(PROPERTY_BY_DIRECTION.get(positive))
                && state.getValue(PROPERTY_BY_DIRECTION.get(positive.getOpposite()));
        // For example, north and south open gives Z. North alone gives null, and so do north and
        // east together.
        return both ? axis : null;
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // Non-straight pipes let the wrench interaction pass.
        if (straightAxis(state) == null) return InteractionResult.PASS;
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // The client reports success without changing anything; the server flips the window.
        if (!level.isClientSide()) {
            level.setBlockAndUpdate(pos, state.cycle(WINDOW));
            IWrenchable.playRotateSound(level, pos);
            if (level.getBlockEntity(pos) instanceof IndustrialPipeBlockEntity pipe) {
                // Contents are not synced while the window is closed, so opening it pushes the
                // current items to clients.
                pipe.sendToClientsIfVisible();
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new IndustrialPipeBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // The same ticker runs on both sides; the block entity splits the work between client and
        // server.
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof IndustrialPipeBlockEntity pipe) {
                IndustrialPipeBlockEntity.tick(tickLevel, pos, tickState, pipe);
            }
        };
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos,
                            BlockState newState, boolean movedByPiston) {
        // Changing this pipe's own state, such as a window or connection update, keeps the
        // contents. Only replacement by another block drops them.
        if (!state.is(newState.getBlock())
                && level.getBlockEntity(pos) instanceof IndustrialPipeBlockEntity pipe) {
            ItemTransit.dropContents(level, pos, pipe);
        }
        // Runs after the drop, while the block entity can still be read.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // Waterlogged pipes report a still water source.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Mobs never path through pipes.
        return false;
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        BlockState rotated = state;
        for (Direction direction : Direction.values()) {
            // Each side's value moves to its rotated direction; for example, open north under a
            // 90° clockwise turn becomes open east. WINDOW and WATERLOGGED carry over unchanged.
            rotated = rotated.setValue(PROPERTY_BY_DIRECTION.get(rotation.rotate(direction)),
                    state.getValue(PROPERTY_BY_DIRECTION.get(direction)));
        }
        return rotated;
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        BlockState mirrored = state;
        for (Direction direction : Direction.values()) {
            // Same mapping as rotate, using the mirror's direction mapping.
            mirrored = mirrored.setValue(PROPERTY_BY_DIRECTION.get(mirror.mirror(direction)),
                    state.getValue(PROPERTY_BY_DIRECTION.get(direction)));
        }
        return mirrored;
    }
}
