package com.lorrerel.content.bolt;

import com.lorrerel.registry.CRBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stateless block entity that binds the Guiton de Oro block to
 * {@link GuitonDeOroRenderer}.
 */
public class GuitonDeOroBlockEntity extends BlockEntity {

    public GuitonDeOroBlockEntity(BlockPos pos, BlockState state) {
        // The type must be registered before any instance is created, because get() runs on every
        // construction.
        super(CRBlockEntities.GUITON_DE_ORO.get(), pos, state);
    }
}
