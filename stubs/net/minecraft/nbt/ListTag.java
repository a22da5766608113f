// Stand-in for Minecraft's NBT: a list tag, whose elements share one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {

    private final List<Tag> list = new ArrayList<>();

    /** The element type: that of the first element, 0 while the list is empty. */
    byte elementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    public Tag get(int i) { return list.get(i); }

    public int size() { return list.size(); }

    public void add(int i, Tag tag) { list.add(i, tag); }

    /** getInt: 0 when the element is not an int. */
    public int m_128763_(int i) { return list.get(i) instanceof IntTag t ? t.value : 0; }

    /** getString: "" when the element is not a string. */
    public String m_128778_(int i) { return list.get(i) instanceof StringTag t ? t.value : ""; }

    public byte getId() { return 9; }

    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(list.size());
        for (Tag tag : list) tag.write(out);
    }

    static ListTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListTag result = new ListTag();
        for (int i = 0; i < size; i++) result.add(Tag.read(type, in));
        return result;
    }

    public Tag copy() {
        ListTag result = new ListTag();
        for (Tag tag : list) result.add(tag.copy());
        return result;
    }

    public String toString() { return list.toString(); }
}
