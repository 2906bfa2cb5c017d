// Stand-in for Minecraft's CompoundTag: named values; primitives are held as value tags.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> values = new LinkedHashMap<>();

    /** A primitive, string or array value. */
    private record Value(Object value) implements Tag {
        @Override
        public Tag copy() { return value instanceof byte[] bytes ? new Value(bytes.clone()) : this; }
    }

    public void put(String key, Tag tag) { values.put(key, tag); }
    public Tag get(String key) { return values.get(key); }
    public boolean contains(String key) { return values.containsKey(key); }
    public Set<String> getAllKeys() { return values.keySet(); }
    public void putInt(String key, int value) { values.put(key, new Value(value)); }
    public void putByte(String key, byte value) { values.put(key, new Value(value)); }
    public void putFloat(String key, float value) { values.put(key, new Value(value)); }
    public void putString(String key, String value) { values.put(key, new Value(value)); }
    public void putByteArray(String key, byte[] value) { values.put(key, new Value(value)); }

    private Number number(String key) {
        return values.get(key) instanceof Value v && v.value instanceof Number n ? n : 0;
    }

    public int getInt(String key) { return number(key).intValue(); }
    public byte getByte(String key) { return number(key).byteValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }

    public String getString(String key) {
        return values.get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    public byte[] getByteArray(String key) {
        return values.get(key) instanceof Value v && v.value instanceof byte[] b ? b : new byte[0];
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * The type argument is ignored here; Minecraft's CompoundTag gives an empty list when a
     * non-empty stored list holds another element type.
     */
    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.keySet().equals(other.values.keySet())
            && values.entrySet().stream().allMatch(e -> {
                Tag mine = e.getValue(), theirs = other.values.get(e.getKey());
                return mine instanceof Value a && theirs instanceof Value b
                    ? java.util.Objects.deepEquals(a.value, b.value) : mine.equals(theirs);
            });
    }

    @Override
    public int hashCode() { return values.keySet().hashCode(); }
}
