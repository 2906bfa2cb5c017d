// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

import java.util.*;

import net.minecraft.world.phys.*;

public class VoxelShape {
    private final List<AABB> boxes;
    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    public List<AABB> toAabbs() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }

    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
        boxes.forEach(b -> consumer.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ));
    }
}
