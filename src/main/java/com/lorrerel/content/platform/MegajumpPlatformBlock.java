/*
 * Places a horizontally facing pad that throws entities along its facing. The pad's outline is
 * drawn once facing north and rotated into a per-direction map when the class loads, and both
 * shape queries read from that map. On the server, entityInside ignores hanging entities and any
 * entity not near the block centre. A grounded entity is only nudged upward; a later contact while
 * it is airborne calls launch, which sets the velocity from the strength hooks that subclasses
 * override.
 */
package com.lorrerel.content.platform;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A launch pad that throws entities in the direction it faces.
 *
 * <p>An entity standing near the centre of the platform is first lifted off it, then launched on the next
 * contact. Mobs get a stronger horizontal and vertical push than other entities.</p>
 */
public class MegajumpPlatformBlock extends HorizontalDirectionalBlock {

    public static final MapCodec<MegajumpPlatformBlock> CODEC = simpleCodec(MegajumpPlatformBlock::new);

    /**
     * Coordinates are in sixteenths of a block. The narrow tip at z 0..3 points north (negative
     * Z), and the plate widens to x 2..14 over z 6..16, all 2 pixels tall.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.or(
        Block.box(6, 0, 0, 10, 2, 3),
        Block.box(5, 0, 3, 11, 2, 4),
        Block.box(4, 0, 4, 12, 2, 5),
        Block.box(3, 0, 5, 13, 2, 6),
        Block.box(2, 0, 6, 14, 2, 16)
    );

    /**
     * Must stay below SHAPE_NORTH, because static fields initialise in order and buildShapes reads
     * SHAPE_NORTH.
     */
    private static final Map<Direction, VoxelShape> SHAPES = buildShapes();

    private static final double DEFAULT_STRENGTH_HORIZONTAL = 3.0;
    private static final double DEFAULT_STRENGTH_VERTICAL = 3.0;

    // Multipliers applied to the platform strength, per entity kind.
    private static final double MOB_HORIZONTAL_FACTOR = 1.0;
    private static final double MOB_VERTICAL_FACTOR = 0.5;
    private static final double OTHER_HORIZONTAL_FACTOR = 0.33;
    private static final double OTHER_VERTICAL_FACTOR = 0.36;

    /**
     * Worked through launch for this class: a mob gets 1.0 × 3.0 × 0.98 = 2.94 forward and 0.5 ×
     * 3.0 = 1.5 up, and any other entity gets 0.33 × 3.0 × 0.98 ≈ 0.97 forward and 0.36 × 3.0 =
     * 1.08 up.
     */
    private static final double HORIZONTAL_DAMPING = 0.98;

    // Lifts a grounded entity off the platform so the next contact launches it.
    private static final double LIFT_OFF = 0.12;

    // Maximum mean of the X and Z offsets from the centre of the block.
    private static final double CENTERING_TOLERANCE = 0.45;

    public MegajumpPlatformBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH matches SHAPE_NORTH, which needs zero rotations.
        this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    /**
     * Launch reads these hooks on every throw, so a subclass changes the push by overriding them
     * alone.
     */
    protected double strengthHorizontal() {
        return DEFAULT_STRENGTH_HORIZONTAL;
    }

    protected double strengthVertical() {
        return DEFAULT_STRENGTH_VERTICAL;
    }

    @Override
    protected MapCodec<? extends MegajumpPlatformBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Uses the placer's horizontal look direction, so entities are thrown the way the player
        // faced when placing.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Uses the same thin shape, so entities stand on the 2-pixel plate and their boxes overlap
        // the block space, which lets entityInside run.
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Motion is decided on the server only; hurtMarked in launch carries it to clients.
        if (level.isClientSide) return;
        if (entity instanceof HangingEntity) return;
        if (!isCentered(pos, entity)) {
            return;
        }
        // The nudge returns without setting any velocity; the throw happens on a later call, once
        // onGround is false.
        if (entity.onGround()) {
            entity.setOnGround(false);
            entity.hasImpulse = true;
            entity.setPos(entity.getX(), entity.getY() + LIFT_OFF, entity.getZ());
            return;
        }
        this.launch(state, level, pos, entity);
    }

    private void launch(BlockState state, Level level, BlockPos pos, Entity entity) {
        boolean mob = entity instanceof Mob;
        double horizontal = (mob ? MOB_HORIZONTAL_FACTOR : OTHER_HORIZONTAL_FACTOR) * this.strengthHorizontal();
        double vertical = (mob ? MOB_VERTICAL_FACTOR : OTHER_VERTICAL_FACTOR) * this.strengthVertical();
        horizontal *= HORIZONTAL_DAMPING;

        Direction facing = state.getValue(FACING);
        // getStepX and getStepZ are -1, 0 or 1, so only one horizontal axis is pushed. Facing EAST
        // gives (horizontal, vertical, 0). The old motion is replaced, not added to.
        entity.setDeltaMovement(facing.getStepX() * horizontal, vertical, facing.getStepZ() * horizontal);
        entity.hasImpulse = true;
        entity.hurtMarked = true;

        if (entity instanceof FallingBlockEntity falling) {
            falling.time = 2;
        }

        // A null player makes the sound play for everyone nearby, centred on the block.
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
            SoundEvents.WIND_CHARGE_BURST.value(), SoundSource.BLOCKS, 0.5f, 1.0f);
    }

    private static boolean isCentered(BlockPos pos, Entity entity) {
        AABB box = entity.getBoundingBox();
        double offsetX = Math.abs((box.minX + box.maxX) / 2 - (pos.getX() + 0.5));
        double offsetZ = Math.abs((box.minZ + box.maxZ) / 2 - (pos.getZ() + 0.5));
        // Example: a centre 0.3 off in X and 0.5 off in Z gives a mean of 0.4 and passes, while
        // 0.5 and 0.5 give 0.5 and fail.
        return (offsetX + offsetZ) / 2 < CENTERING_TOLERANCE;
    }

    private static Map<Direction, VoxelShape> buildShapes() {
        Map<Direction, VoxelShape> map = new EnumMap<>(Direction.class);
        for (var direction : Direction.Plane.HORIZONTAL) map.put(direction, rotateFromNorth(direction));
        return map;
    }

    private static VoxelShape rotateFromNorth(Direction direction) {
        // The 2D data values run S=0, W=1, N=2, E=3, so EAST takes 1 quarter turn, SOUTH takes
        // floorMod(-2, 4) = 2, WEST takes 3 and NORTH takes 0.
        int turns = Math.floorMod(direction.get2DDataValue() - Direction.NORTH.get2DDataValue(), 4);
        VoxelShape result = SHAPE_NORTH;

        for (int i = 0; i < turns; i++) {
            List<VoxelShape> rotated = new ArrayList<>();
            // Each box maps (x, z) to (1 - z, x) in block units, taking min and max from opposite
            // ends so every box stays ordered. One turn moves the tip at z 0..0.1875 to x
            // 0.8125..1, the east edge.
            result.forAllBoxes((x, y, z, xx, yy, zz) -> rotated.add(Shapes.box(1 - zz, y, x, 1 - z, yy, xx)));

            VoxelShape next = Shapes.empty();
            // The rotated boxes are merged again from an empty shape, so the result is a single
            // union for the next turn.
            for (VoxelShape r : rotated) next = Shapes.or(next, r);
            result = next;
        }

        return result;
    }
}
