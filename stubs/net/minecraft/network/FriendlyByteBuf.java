// Stand-in for Minecraft's FriendlyByteBuf: the reads and writes the mod's packets use, over netty.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() { return source.readInt(); }

    /** writeUtf: the UTF-8 length, then the bytes. */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeNbt: the tag's type, then its payload; a null tag is a lone 0. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            ByteBufOutputStream out = new ByteBufOutputStream(source);
            out.writeByte(tag == null ? 0 : tag.getId());
            if (tag != null) tag.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** readNbt: null where a null tag was written. */
    public CompoundTag m_130260_() {
        try {
            ByteBufInputStream in = new ByteBufInputStream(source);
            byte type = in.readByte();
            return type == 0 ? null : (CompoundTag) Tag.read(type, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
