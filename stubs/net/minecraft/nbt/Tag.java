// Stand-in for the game's Tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    void m_6434_(DataOutput output) throws IOException;

    Tag m_6426_();

    static Tag read(byte type, DataInput input) throws IOException {
        return switch (type) {
            case 1 -> new ByteTag(input.readByte());
            case 3 -> new IntTag(input.readInt());
            case 8 -> StringTag.m_129297_(input.readUTF());
            case 9 -> ListTag.read(input);
            case 10 -> CompoundTag.read(input);
            // Only five tag types are read, and the format's others throw here.
            default -> throw new IOException("Unknown tag type " + type);
        };
    }
}
