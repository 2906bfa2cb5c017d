// Stand-in for Create's KineticBlock.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public abstract class KineticBlock extends Block implements IRotate {
    protected KineticBlock(BlockBehaviour.Properties properties) { super(properties); }
}
