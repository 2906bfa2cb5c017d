// Stand-in for Minecraft's ServerLevel: the logical server's level, forwarding block updates to its client copy.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class ServerLevel extends Level {
    /** The client copy that block updates are sent to, when a client is watching. */
    private Level client;
    public ServerLevel() { super(false); }
    public void setClient(Level client) { this.client = client; }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client == null) return;
        // Applied directly here; Minecraft sends it to watching players as packets.
        client.setBlock(pos, getBlockState(pos), 0);
        BlockEntity blockEntity = getBlockEntity(pos);
        BlockEntity copy = client.getBlockEntity(pos);
        if (blockEntity == null || copy == null) return;
        Packet<?> packet = blockEntity.getUpdatePacket();
        if (packet instanceof ClientboundBlockEntityDataPacket data) copy.onDataPacket(data, client.registryAccess());
    }
}
