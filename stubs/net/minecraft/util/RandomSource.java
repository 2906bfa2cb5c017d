// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.*;

public class RandomSource {
    private final Random random = new Random();
    public static RandomSource create() { return new RandomSource(); }
    public double nextDouble() { return random.nextDouble(); }
}
