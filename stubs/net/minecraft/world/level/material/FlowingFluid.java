// Stand-in for Minecraft's FlowingFluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.*;

public class FlowingFluid extends Fluid {
    private final int tickDelay;
    public FlowingFluid(int tickDelay) { this.tickDelay = tickDelay; }
    /**
     * Ignores falling, unlike Minecraft, which sets the FALLING property on the returned state.
     */
    public FluidState getSource(boolean falling) { return new FluidState(this, true); }
    public FluidState getFlowing() { return new FluidState(this, false); }
    public int getTickDelay(LevelReader level) { return tickDelay; }
}
