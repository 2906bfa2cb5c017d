/*
 * Defines a gold bolt block with one boolean state property that a Create wrench flips on each
 * use, and gives every placed bolt a block entity that carries it to rendering. The wrench handler
 * changes the state and plays Create's rotate sound only on the server, while the client side just
 * reports success so the use is not passed on.
 */
package com.lorrerel.content.bolt;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * The gold bolt. Wrenching it toggles {@link #SPINNING}; while set, {@link GuitonDeOroRenderer}
 * draws the bolt turning in place of the block model.
 */
public class GuitonDeOroBlock extends Block implements EntityBlock, IWrenchable {

    public static final MapCodec<GuitonDeOroBlock> CODEC = simpleCodec(GuitonDeOroBlock::new);
    public static final BooleanProperty SPINNING = BooleanProperty.create("spinning");

    public GuitonDeOroBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Placed bolts start still; setting SPINNING here works only because
        // createBlockStateDefinition adds the property to the state definition.
        registerDefaultState(defaultBlockState().setValue(SPINNING, false));
    }

    @Override
    protected MapCodec<GuitonDeOroBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SPINNING);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.isClientSide()) {
            // cycle turns false into true and true into false, so a second wrench use stops the
            // bolt again; setBlockAndUpdate sends the new state to clients and neighbours.
            level.setBlockAndUpdate(pos, state.cycle(SPINNING));
            IWrenchable.playRotateSound(level, pos);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GuitonDeOroBlockEntity(pos, state);
    }
}
