// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    /** The direction the player looks along most. */
    public Direction getNearestLookingDirection() {
        Vec3 look = getPlayer() == null ? new Vec3(0, 0, -1) : getPlayer().getLookAngle();
        double ax = Math.abs(look.x), ay = Math.abs(look.y), az = Math.abs(look.z);
        if (ax >= ay && ax >= az) return look.x > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return look.y > 0 ? Direction.UP : Direction.DOWN;
        return look.z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    @Override
    public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return getLevel().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(getClickedFace());
    }
}
