// Stand-in for Minecraft's NBT: the type that every tag shares, and the binary form packets carry.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {

    byte getId();

    void write(DataOutput out) throws IOException;

    Tag copy();

    /** Reads the payload of a tag of the given type, as write wrote it. */
    static Tag read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new ByteTag(in.readByte());
            case 3: return IntTag.m_128679_(in.readInt());
            case 5: return new FloatTag(in.readFloat());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: return ListTag.read(in);
            case 10: return CompoundTag.read(in);
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
