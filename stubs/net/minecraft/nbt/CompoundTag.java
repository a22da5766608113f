// Stand-in for Minecraft's NBT: a compound tag, named tags kept in the order they were put.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** put */
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    /** putString */
    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }

    /** putFloat */
    public void m_128350_(String key, float value) { tags.put(key, new FloatTag(value)); }

    /** putBoolean */
    public void m_128379_(String key, boolean value) { tags.put(key, new ByteTag((byte) (value ? 1 : 0))); }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** getCompound: a new empty tag, not stored, when the key is missing or holds another type. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    /** getList: an empty list when the key is missing or its elements are of another type. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag t && (t.isEmpty() || t.elementType() == type)) return t;
        return new ListTag();
    }

    /** getString: "" when missing. */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag t ? t.value : ""; }

    /** getFloat: 0 when missing. */
    public float m_128457_(String key) { return tags.get(key) instanceof FloatTag t ? t.value : 0f; }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }

    /** isEmpty */
    public boolean m_128456_() { return tags.isEmpty(); }

    public byte getId() { return 10; }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag result = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            result.tags.put(key, Tag.read(type, in));
        }
        return result;
    }

    public CompoundTag copy() {
        CompoundTag result = new CompoundTag();
        tags.forEach((k, v) -> result.tags.put(k, v.copy()));
        return result;
    }

    public String toString() {
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
