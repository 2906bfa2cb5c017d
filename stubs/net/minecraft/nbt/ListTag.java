// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.*;

public class ListTag implements Tag {
    private final List<Tag> entries = new ArrayList<>();
    /**
     * Accepts any tag; Minecraft's ListTag rejects one unlike its elements' type.
     */
    public boolean add(Tag tag) { return entries.add(tag); }
    public int size() { return entries.size(); }

    public CompoundTag getCompound(int index) {
        return entries.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        entries.forEach(e -> copy.entries.add(e.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof ListTag other && entries.equals(other.entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }
}
