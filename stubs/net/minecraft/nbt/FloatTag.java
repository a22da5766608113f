// Stand-in for Minecraft's NBT: a float tag, which putFloat stores.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag implements Tag {

    final float value;

    public FloatTag(float value) {
        this.value = value;
    }

    public byte getId() { return 5; }

    public void write(DataOutput out) throws IOException { out.writeFloat(value); }

    public Tag copy() { return this; }

    public String toString() { return value + "f"; }
}
