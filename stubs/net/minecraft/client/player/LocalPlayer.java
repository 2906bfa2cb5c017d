// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;

/**
 * Needs only a level, unlike Minecraft's.
 */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) { super(level); }

    @Override
    public boolean isLocalPlayer() { return true; }
}
