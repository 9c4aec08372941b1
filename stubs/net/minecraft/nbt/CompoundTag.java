// Stand-in for Minecraft 1.20.1's CompoundTag (a plain host stand-in): named values with their type ids.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public int getId() {
        return 10;
    }

    private static int idOf(Object value) {
        if (value instanceof Tag tag) return tag.getId();
        if (value instanceof Integer) return 3;
        if (value instanceof String) return 8;
        return 1; // boolean, kept as a byte
    }

    private <T> T get(String key, Class<T> type, T absent) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : absent;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }
    /**
     * Reads only ints; Minecraft's tag reads any stored number, a boolean included.
     */
    public int m_128451_(String key) { return get(key, Integer.class, 0); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public String m_128461_(String key) { return get(key, String.class, ""); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    /**
     * Reads only booleans; Minecraft's tag reads any stored number as a byte, true when non-zero.
     */
    public boolean m_128471_(String key) { return get(key, Boolean.class, false); }
    public void m_128365_(String key, Tag value) { values.put(key, value); }
    public CompoundTag m_128469_(String key) { return get(key, CompoundTag.class, new CompoundTag()); }

    public ListTag m_128437_(String key, int elementType) {
        ListTag list = get(key, ListTag.class, null);
        return list != null && (list.isEmpty() || list.get(0).getId() == elementType) ? list : new ListTag();
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128425_(String key, int type) { return values.containsKey(key) && idOf(values.get(key)) == type; }
}
