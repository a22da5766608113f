// Stand-in for Minecraft's NBT: an int tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag implements Tag {

    final int value;

    /**
     * Minecraft caches small ints; valueOf here never reuses.
     */
    private IntTag(int value) {
        this.value = value;
    }

    /** valueOf */
    public static IntTag m_128679_(int value) { return new IntTag(value); }

    public byte getId() { return 3; }

    public void write(DataOutput out) throws IOException { out.writeInt(value); }

    public Tag copy() { return this; }

    public String toString() { return Integer.toString(value); }
}
