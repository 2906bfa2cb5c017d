// Stand-in for NeoForge's PacketDistributor: the local client's payload is encoded, decoded and handled for its player on the server.
package net.neoforged.neoforge.network;

import java.util.concurrent.*;

import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload);
        for (CustomPacketPayload other : payloads) send(other);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(T payload) {
        PayloadRegistrar.Registration<T> registration =
            (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        Minecraft minecraft = Minecraft.getInstance();
        Player sender = minecraft.level.getServer().getPlayerByUUID(minecraft.player.getUUID());
        // The handler runs synchronously before sendToServer returns, unlike NeoForge, which sends
        // the payload over the connection and handles it on the server later.
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() { return sender; }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }

    private PacketDistributor() {}
}
