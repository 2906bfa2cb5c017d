// Stand-in for Catnip's Color.
package net.createmod.catnip.theme;

public record Color(int getRGB) {}
