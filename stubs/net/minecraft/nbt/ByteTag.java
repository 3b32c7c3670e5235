// Stand-in for the game's ByteTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag implements Tag {
    final byte value;

    public ByteTag(byte value) { this.value = value; }

    public byte m_7060_() { return 1; }

    public void m_6434_(DataOutput output) throws IOException { output.writeByte(value); }

    public Tag m_6426_() { return this; }
}
