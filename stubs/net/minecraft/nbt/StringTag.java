// Stand-in for Minecraft's NBT: a string tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {

    final String value;

    private StringTag(String value) {
        this.value = value;
    }

    /** valueOf */
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    public byte getId() { return 8; }

    public void write(DataOutput out) throws IOException { out.writeUTF(value); }

    public Tag copy() { return this; }

    /**
     * Always double-quoted; Minecraft may choose single quotes instead.
     */
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
