// Stand-in for Minecraft's SimpleWaterloggedBlock.
package net.minecraft.world.level.block;

/**
 * Lacks Minecraft's default fluid placing and pickup methods.
 */
public interface SimpleWaterloggedBlock {
}
