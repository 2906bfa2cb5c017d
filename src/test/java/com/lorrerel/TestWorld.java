package com.lorrerel;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once, as the client does, and builds small worlds for the tests.
 */
public final class TestWorld {

    public static void load() {
        ModLoader.load(Dist.CLIENT);
    }

    private TestWorld() {}
}
