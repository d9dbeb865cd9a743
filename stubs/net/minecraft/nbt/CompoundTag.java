// Stand-in for the game's CompoundTag: bytes, ints and strings are held as Java values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void putByte(String key, byte value) {
        tags.put(key, value);
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    public byte getByte(String key) {
        return tags.get(key) instanceof Number value ? value.byteValue() : 0;
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number value ? value.intValue() : 0;
    }

    // the list under the key if its elements are of that type (or it is empty)
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || typeOf(list.get(0)) == elementType)) {
            return list;
        }
        return new ListTag();
    }

    /**
     * Type 99 matches nothing here; the game's check lets 99 match any numeric tag.
     */
    public boolean m_128425_(String key, int type) {
        return typeOf(tags.get(key)) == type;
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    /**
     * Only these five kinds are recognised, and any other value gives 0; the game's tags include
     * shorts, longs, floats, doubles and arrays too.
     */
    private static int typeOf(Object value) {
        return value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8
            : value instanceof ListTag ? 9 : value instanceof CompoundTag ? 10 : 0;
    }
}
