// Stand-in for Minecraft's DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

import net.minecraft.core.*;

public class DirectionProperty extends EnumProperty<Direction> {
    private DirectionProperty(String name, List<Direction> values) { super(name, values); }

    public static DirectionProperty create(String name, Iterable<Direction> values) {
        List<Direction> list = new java.util.ArrayList<>();
        values.forEach(list::add);
        return new DirectionProperty(name, list);
    }
}
