// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos relative(Direction direction) { return relative(direction, 1); }

    public BlockPos relative(Direction direction, int distance) {
        return offset(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
    }

    public BlockPos above() { return above(1); }
    public BlockPos above(int distance) { return offset(0, distance, 0); }
    public BlockPos below() { return below(1); }
    public BlockPos below(int distance) { return offset(0, -distance, 0); }

    /** Every block position the box touches. */
    public static Iterable<BlockPos> betweenClosed(net.minecraft.world.phys.AABB box) {
        // Collects a new position per block into a list, unlike Minecraft, which lazily yields one
        // reused mutable position.
        java.util.List<BlockPos> all = new java.util.ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) all.add(new BlockPos(x, y, z));
        return all;
    }
}
