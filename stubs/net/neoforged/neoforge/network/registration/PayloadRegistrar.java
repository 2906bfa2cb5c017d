// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.*;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
    /** A payload registered to travel from client to server. */
    public record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super FriendlyByteBuf, T> codec,
                                                               IPayloadHandler<T> handler) {}
    public static final Map<ResourceLocation, Registration<?>> TO_SERVER = new LinkedHashMap<>();
    private final String version;
    public PayloadRegistrar(String version) { this.version = version; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // A second registration of an id silently replaces the first, whereas NeoForge rejects a
        // duplicate payload id.
        TO_SERVER.put(type.id(), new Registration<>(version, codec, handler));
        return this;
    }
}
