/*
 * Declares the deferred register for the mod's block entity types and four entries, each binding a
 * block entity constructor to exactly one valid block. Every supplier runs only when the register
 * fires, so the block holder it calls get() on must already be registered by then. The register
 * has to be attached to the mod event bus for any of these types to exist.
 */
package com.lorrerel.registry;

import com.lorrerel.content.bolt.GuitonDeOroBlockEntity;
import com.lorrerel.content.industrial.IndustrialPipeBlockEntity;
import com.lorrerel.content.industrial.IndustrialPumpBlockEntity;
import com.lorrerel.content.quarry.QuarryBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRBlockEntities {

    /**
     * Ids land in the "lorrerel" namespace, for example lorrerel:quarry.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "lorrerel");

    /**
     * build(null) supplies no data-fixer type; the gold block is the only block that may host this
     * entity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GuitonDeOroBlockEntity>>
        GUITON_DE_ORO = BLOCK_ENTITY_TYPES.register(
            "guiton_de_oro",
        () -> BlockEntityType.Builder.of(
            GuitonDeOroBlockEntity::new, CRBlocks.GUITON_DE_ORO.get()).build(null));

    /**
     * Pipe entities can only be created for the industrial pipe block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<IndustrialPipeBlockEntity>>
        INDUSTRIAL_PIPE = BLOCK_ENTITY_TYPES.register(
            "industrial_pipe",
        () -> BlockEntityType.Builder.of(
            IndustrialPipeBlockEntity::new, CRBlocks.INDUSTRIAL_PIPE.get()).build(null));

    /**
     * Pump entities can only be created for the industrial pump block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<IndustrialPumpBlockEntity>>
        INDUSTRIAL_PUMP = BLOCK_ENTITY_TYPES.register("industrial_pump",
            () -> BlockEntityType.Builder.of(
                IndustrialPumpBlockEntity::new, CRBlocks.INDUSTRIAL_PUMP.get()).build(null));

    /**
     * This quarry type is the key that CRCapabilities uses to attach item and fluid handlers.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<QuarryBlockEntity>>
        QUARRY = BLOCK_ENTITY_TYPES.register(
            "quarry",
        () -> BlockEntityType.Builder.of(
            QuarryBlockEntity::new, CRBlocks.QUARRY.get()).build(null));

    private CRBlockEntities() {}


}
