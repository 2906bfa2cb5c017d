/*
 * Declares the mod's nine blocks on one deferred register. Each field pairs a block constructor
 * with its properties, usually a hardness and, for most of them, noOcclusion, so the block does
 * not hide the faces of the blocks next to it. The static fields register only suppliers, and the
 * blocks exist once the register is attached during loading.
 */
package com.lorrerel.registry;

import com.lorrerel.content.bolt.GuitonDeOroBlock;
import com.lorrerel.content.explosivecrate.ExplosiveCrateBlock;
import com.lorrerel.content.industrial.IndustrialPipeBlock;
import com.lorrerel.content.industrial.IndustrialPumpBlock;
import com.lorrerel.content.platform.HyperjumpPlatformBlock;
import com.lorrerel.content.platform.MegajumpPlatformBlock;
import com.lorrerel.content.quarry.QuarryBlock;
import com.lorrerel.content.rail.DeslizarailBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRBlocks {

    /**
     * LoadingTest expects nine entries, and ResourcesTest requires a blockstate file named after
     * each registry name.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("lorrerel");

    /**
     * Each registry name is the field name in lower case; CRItems names its block items after them.
     */
    public static final DeferredBlock<GuitonDeOroBlock> GUITON_DE_ORO = BLOCKS.registerBlock(
        "guiton_de_oro", GuitonDeOroBlock::new, BlockBehaviour.Properties.of().strength(3.0f).noOcclusion());

    /**
     * A plain Block with no behaviour of its own, while every other entry uses a mod block class.
     */
    public static final DeferredBlock<Block> CAJA_DE_GUITONES = BLOCKS.registerBlock(
        "caja_de_guitones", Block::new, BlockBehaviour.Properties.of().strength(2.0f));

    /**
     * Breaks at once, like TNT.
     */
    public static final DeferredBlock<ExplosiveCrateBlock> EXPLOSIVE_CRATE = BLOCKS.registerBlock(
        "explosive_crate", ExplosiveCrateBlock::new, BlockBehaviour.Properties.of());

    /**
     * The two jump platforms share hardness and noOcclusion; GadgetsTest shows them taking the
     * placer's facing and launching entities along it.
     */
    public static final DeferredBlock<MegajumpPlatformBlock> MEGAJUMP_PLATFORM = BLOCKS.registerBlock(
        "megajump_platform", MegajumpPlatformBlock::new, BlockBehaviour.Properties.of().strength(1.5f).noOcclusion());

    public static final DeferredBlock<HyperjumpPlatformBlock> HYPERJUMP_PLATFORM = BLOCKS.registerBlock(
        "hyperjump_platform", HyperjumpPlatformBlock::new, BlockBehaviour.Properties.of().strength(1.5f).noOcclusion());

    public static final DeferredBlock<DeslizarailBlock> DESLIZARAIL = BLOCKS.registerBlock(
        "deslizarail", DeslizarailBlock::new, BlockBehaviour.Properties.of().strength(2.0f).noOcclusion());

    public static final DeferredBlock<IndustrialPipeBlock> INDUSTRIAL_PIPE = BLOCKS.registerBlock(
        "industrial_pipe", IndustrialPipeBlock::new, BlockBehaviour.Properties.of().strength(2.0f).noOcclusion());

    public static final DeferredBlock<IndustrialPumpBlock> INDUSTRIAL_PUMP = BLOCKS.registerBlock(
        "industrial_pump", IndustrialPumpBlock::new, BlockBehaviour.Properties.of().strength(2.5f).noOcclusion());

    /**
     * Without noOcclusion, so like the two crates it hides neighbouring faces as a full block
     * would.
     */
    public static final DeferredBlock<QuarryBlock> QUARRY = BLOCKS.registerBlock(
        "quarry", QuarryBlock::new, BlockBehaviour.Properties.of().strength(3.0f));

    private CRBlocks() {}

}
