// Stand-in for Create's IRotate.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

/**
 * Only getRotationAxis; Create's IRotate declares more.
 */
public interface IRotate {
    Direction.Axis getRotationAxis(BlockState state);
}
