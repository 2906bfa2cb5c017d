package com.lorrerel.content.quarry;

import net.minecraft.client.Minecraft;

/**
 * Client-side entry point for opening the quarry settings screen.
 */
public class QuarryScreenOpener {
    public static void open(QuarryBlockEntity quarry) {
        // Only call this on the client: it creates a screen class.
        Minecraft.getInstance().setScreen(new QuarryScreen(quarry));
    }

    private QuarryScreenOpener() {
    }
}
