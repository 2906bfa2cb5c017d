// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.items.*;

public class ChestBlockEntity extends BlockEntity {
    /**
     * Items sit in a NeoForge handler here, not in the vanilla item list.
     */
    private final ItemStackHandler items = new ItemStackHandler(27);
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }
    public ItemStackHandler getItems() { return items; }
}
