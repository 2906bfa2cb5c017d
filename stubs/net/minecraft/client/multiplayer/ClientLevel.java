// Stand-in for Minecraft's ClientLevel: the client copy of a server level, in the same process as the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {
    /**
     * A server link Minecraft's client level does not have.
     */
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
        server.setClient(this);
    }

    public ServerLevel getServer() { return server; }
}
