// Stand-in for Minecraft's NBT: a byte tag, which putBoolean stores.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag implements Tag {

    final byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    public byte getId() { return 1; }

    public void write(DataOutput out) throws IOException { out.writeByte(value); }

    public Tag copy() { return this; }

    public String toString() { return value + "b"; }
}
