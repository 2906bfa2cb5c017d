// Stand-in for Catnip's CachedBuffers.
package net.createmod.catnip.render;

import dev.engine_room.flywheel.lib.model.baked.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import org.joml.Vector3f;

public final class CachedBuffers {
    public static SuperByteBuffer block(SuperByteBufferCache.Compartment<BlockState> compartment, BlockState state) {
        // Builds a new buffer on every call; Catnip caches one per state in the compartment.
        return new SuperByteBuffer(state);
    }

    /** The partial model (authored facing north) turned to the state's FACING. */
    public static SuperByteBuffer partialFacing(PartialModel partial, BlockState state) {
        Direction facing = state.getValue(BlockStateProperties.FACING);
        SuperByteBuffer buffer = new SuperByteBuffer(partial);
        float yaw = facing.getAxis().isHorizontal() ? (float) Math.toRadians(180 - facing.toYRot()) : 0;
        float pitch = facing == Direction.UP ? (float) Math.PI / 2 : facing == Direction.DOWN ? -(float) Math.PI / 2 : 0;
        buffer.transform.translate(0.5F, 0.5F, 0.5F).rotate(yaw, new Vector3f(0, 1, 0)).rotate(pitch, new Vector3f(1, 0, 0))
            .translate(-0.5F, -0.5F, -0.5F);
        return buffer;
    }

    private CachedBuffers() {}
}
