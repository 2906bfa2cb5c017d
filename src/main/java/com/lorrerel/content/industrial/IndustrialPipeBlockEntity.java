/*
 * Holds up to four items in transit for one pipe segment and exposes them through ItemTransitHost.
 * ItemTransit does the actual movement: the static tick hands the pipe to its client or server
 * routine and skips pipes with nothing in them. After each change the pipe is marked for saving,
 * but block updates go to clients only while the window is open. Contents are saved under "Items",
 * and the update tag reuses that save, so client sync carries the same list.
 */
package com.lorrerel.content.industrial;

import com.lorrerel.registry.CRBlockEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the items travelling through one pipe segment and ticks their
 * movement on server and client.
 */
public class IndustrialPipeBlockEntity extends BlockEntity implements ItemTransitHost {

    private static final int CAPACITY = 4; // up to four entries in transit at once

    /**
     * Read and changed in place by ItemTransit through getTransitItems.
     */
    private final List<ItemInTransit> items = new ArrayList<>();

    public IndustrialPipeBlockEntity(BlockPos pos, BlockState state) {
        super(CRBlockEntities.INDUSTRIAL_PIPE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, IndustrialPipeBlockEntity pipe) {
        // Empty pipes cost nothing per tick.
        if (pipe.items.isEmpty()) return;
        if (level.isClientSide()) {
            ItemTransit.clientTick(pipe);
        } else {
            ItemTransit.serverTick(level, pos, pipe);
        }
    }

    // === ItemTransitHost ===

    @Override
    public List<ItemInTransit> getTransitItems() {
        // Returns the backing list itself, so callers change the pipe's contents directly.
        return items;
    }

    @Override
    public int getTransitCapacity() {
        return CAPACITY;
    }

    @Override
    public boolean acceptsTransitFrom(Direction side) {
        // Items may enter only through a side that is open in the block state.
        return getBlockState().getValue(PipeBlock.PROPERTY_BY_DIRECTION.get(side));
    }

    @Override
    public void onTransitChanged() {
        // Marks the chunk for saving, whether or not the window is open.
        setChanged();
        sendToClientsIfVisible(); // item data is only synced while the window is open
    }

    /** Sends the contents to clients, only while the pipe's window is open. */
    public void sendToClientsIfVisible() {
        // There is no level until the block entity is placed, and clients never send.
        if (level == null || level.isClientSide()) return;
        BlockState blockState = getBlockState();
        if (blockState.getValue(IndustrialPipeBlock.WINDOW)) {
            // Old and new state are the same; the client flag makes the server send
            // getUpdatePacket's data.
            level.sendBlockUpdated(worldPosition, blockState, blockState, Block.UPDATE_CLIENTS);
        }
    }

    // === Persistence & sync ===

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ListTag list = new ListTag();
        for (ItemInTransit item : items) list.add(item.save(registries));
        tag.put("Items", list);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Cleared first so a client sync replaces the list instead of appending to it.
        items.clear();
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            ItemInTransit item = ItemInTransit.load(list.getCompound(i), registries);
            // Entries that fail to load are skipped.
            if (item != null) items.add(item);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // A full save, including the items, sent when a client loads the chunk, whatever the
        // window state.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries getUpdateTag's data.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
