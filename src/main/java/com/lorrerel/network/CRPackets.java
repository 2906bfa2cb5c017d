/*
 * Registers the mod's network payloads on the mod event bus; the quarry settings packet goes from
 * client to server, is decoded by its stream codec and is then passed to its handler.
 */
package com.lorrerel.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "lorrerel", bus = EventBusSubscriber.Bus.MOD)
public class CRPackets {

    /**
     * Version string given to the registrar; client and server must report the same string for
     * these payloads to be accepted.
     */
    private static final String VERSION = "1";

    @SubscribeEvent
    public static void registerPackets(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(VERSION);
        registrar.playToServer(QuarrySettingsPacket.TYPE, QuarrySettingsPacket.STREAM_CODEC,
            QuarrySettingsPacket::handle
        );
    }

    private CRPackets() {}

}
