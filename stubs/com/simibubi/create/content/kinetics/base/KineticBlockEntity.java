// Stand-in for Create's KineticBlockEntity: a speed and an overstressed flag, set by the (stand-in) kinetic network.
package com.simibubi.create.content.kinetics.base;

import java.util.*;

import com.simibubi.create.foundation.blockEntity.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class KineticBlockEntity extends SmartBlockEntity {
    protected float lastStressApplied;
    private float speed;
    private boolean overStressed;
    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public float getSpeed() { return overStressed ? 0 : speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public boolean isOverStressed() { return overStressed; }

    /** The network tells each member whether its stress exceeds its capacity. */
    public void updateFromNetwork(float maxStress, float currentStress, int networkSize) {
        overStressed = currentStress > maxStress;
    }

    public float calculateStressApplied() {
        // Fixed at 1 here; Create looks up the block's configured stress impact.
        lastStressApplied = 1;
        return 1;
    }

    /** The stress line the goggles show for a turning member. */
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        float stress = calculateStressApplied() * Math.abs(speed);
        if (stress == 0) return false;
        tooltip.add(Component.literal("    Kinetic Stats"));
        tooltip.add(Component.literal("    Stress Impact: " + stress + "su"));
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        tag.putFloat("Speed", speed);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        speed = tag.getFloat("Speed");
    }
}
