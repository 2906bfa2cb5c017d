/*
 * Carries a quarry's position and new settings from a client to the server. The codec writes the
 * position and then the settings, and reads them back in that same order. On the server the
 * handler checks the position and the player's reach before handing the settings to the quarry
 * block entity found there.
 */
package com.lorrerel.network;

import com.lorrerel.LorreRel;
import com.lorrerel.content.quarry.QuarryBlockEntity;
import com.lorrerel.content.quarry.QuarrySettings;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record QuarrySettingsPacket(BlockPos pos, QuarrySettings settings)
    implements CustomPacketPayload {

    /**
     * Payload id is "quarry_settings" in the mod namespace, and it must match on both sides.
     */
    public static final Type<QuarrySettingsPacket> TYPE = new Type<>(
        LorreRel.asResource("quarry_settings")
    );

    public static final StreamCodec<FriendlyByteBuf, QuarrySettingsPacket> STREAM_CODEC =
        StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeBlockPos(packet.pos());
                // Settings follow the position, matching the read lambda below; changing one order
                // without the other would misread the buffer.
                packet.settings().write(buffer);
            },
            buffer -> new QuarrySettingsPacket(buffer.readBlockPos(), QuarrySettings.read(buffer))
        );

    @Override
    public Type<QuarrySettingsPacket> type() {
        return TYPE;
    }

    public static void handle(QuarrySettingsPacket packet, IPayloadContext context) {
        // Defers the work to the main game thread, because the level must not be touched from the
        // network thread.
        context.enqueueWork(() -> {
            final Player player = context.player();
            final Level level = player.level();
            // Drops the packet if the chunk is unloaded, so a request never loads terrain, or if
            // the position lies beyond the player's block interaction range plus a margin of 4.
            if (!level.isLoaded(packet.pos())
                || !player.canInteractWithBlock(packet.pos(), 4)) {
                return;
            }
            // If the block there is no longer a quarry, for example because it was broken, the
            // settings are silently discarded.
            if (level.getBlockEntity(packet.pos()) instanceof QuarryBlockEntity quarry) {
                quarry.applySettings(packet.settings());
            }
        });
    }

}
