// Stand-in for the game's IntTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag implements Tag {
    final int value;

    public IntTag(int value) { this.value = value; }

    public byte m_7060_() { return 3; }

    public void m_6434_(DataOutput output) throws IOException { output.writeInt(value); }

    public Tag m_6426_() { return this; }
}
