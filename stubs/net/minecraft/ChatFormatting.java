// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/**
 * Only six of Minecraft's formatting codes.
 */
public enum ChatFormatting {
    AQUA, DARK_GRAY, GRAY, WHITE, RED, GOLD
}
