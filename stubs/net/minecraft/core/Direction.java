// Stand-in for Minecraft's Direction, with its axes and the turns the mod uses.
package net.minecraft.core;

import java.util.*;

public enum Direction {
    DOWN(0, -1, Axis.Y, 0, -1, 0),
    UP(1, -1, Axis.Y, 0, 1, 0),
    NORTH(2, 2, Axis.Z, 0, 0, -1),
    SOUTH(3, 0, Axis.Z, 0, 0, 1),
    WEST(4, 1, Axis.X, -1, 0, 0),
    EAST(5, 3, Axis.X, 1, 0, 0);
    private final int data3d;
    private final int data2d;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int data2d, Axis axis, int x, int y, int z) {
        this.data3d = data3d;
        this.data2d = data2d;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    public Axis getAxis() { return axis; }

    public AxisDirection getAxisDirection() {
        return normal.getX() + normal.getY() + normal.getZ() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }

    public Vec3i getNormal() { return normal; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public int get3DDataValue() { return data3d; }
    public int get2DDataValue() { return data2d; }
    public float toYRot() { return (data2d & 3) * 90; }
    public Direction getOpposite() { return from3DDataValue(data3d ^ 1); }
    /**
     * Negative values wrap by floorMod, so -1 gives EAST; Minecraft takes the absolute remainder,
     * giving UP.
     */
    public static Direction from3DDataValue(int value) { return values()[Math.floorMod(value, 6)]; }

    /**
     * Here -1 wraps to EAST (data2d 3); Minecraft's absolute remainder gives WEST (data2d 1).
     */
    public static Direction from2DDataValue(int value) {
        for (Direction d : values()) if (d.data2d == Math.floorMod(value, 4)) return d;
        throw new IllegalArgumentException();
    }

    /** Horizontal turn, seen from above. */
    public Direction getClockWise() { return from2DDataValue(data2d + 1); }
    /**
     * For UP or DOWN, data2d is -1, so this gives NORTH and getClockWise gives SOUTH, where
     * Minecraft throws IllegalStateException.
     */
    public Direction getCounterClockWise() { return from2DDataValue(data2d + 3); }

    /** A quarter turn about the given axis, clockwise when looking along its positive end. */
    public Direction getClockWise(Axis about) {
        if (axis == about) return this;
        int[] n = {normal.getX(), normal.getY(), normal.getZ()};
        int a = about.ordinal();
        int b = (a + 1) % 3, c = (a + 2) % 3;
        int[] r = new int[3];
        r[a] = n[a];
        r[b] = n[c];
        r[c] = -n[b];
        return fromDelta(r[0], r[1], r[2]);
    }

    public static Direction fromDelta(int x, int y, int z) {
        for (Direction d : values()) {
            if (d.normal.getX() == x && d.normal.getY() == y && d.normal.getZ() == z) return d;
        }
        return null;
    }

    public static Direction get(AxisDirection axisDirection, Axis axis) {
        for (Direction d : values()) {
            if (d.axis == axis && d.getAxisDirection() == axisDirection) return d;
        }
        throw new IllegalArgumentException();
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection axisDirection) {
        return get(axisDirection, axis);
    }

    /** The horizontal direction nearest to a yaw in degrees (0 = south). */
    public static Direction fromYRot(double yaw) { return from2DDataValue((int) Math.floor(yaw / 90.0 + 0.5) & 3); }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() { return this != Y; }
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE;
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
