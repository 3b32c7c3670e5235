// Stand-in for the game's ListTag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public Tag get(int index) { return list.get(index); }

    public int size() { return list.size(); }

    /**
     * No type check, where the game's list refuses a tag whose type differs from its elements'.
     */
    public void add(int index, Tag tag) { list.add(index, tag); }

    public Tag remove(int index) { return list.remove(index); }

    public byte m_7264_() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    public String m_128778_(int index) {
        return index >= 0 && index < size() && list.get(index) instanceof StringTag tag ? tag.m_7916_() : "";
    }

    public byte m_7060_() { return 9; }

    public void m_6434_(DataOutput output) throws IOException {
        output.writeByte(m_7264_());
        output.writeInt(size());
        for (Tag tag : list) tag.m_6434_(output);
    }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.m_6426_());
        return copy;
    }

    static ListTag read(DataInput input) throws IOException {
        ListTag list = new ListTag();
        byte type = input.readByte();
        for (int i = input.readInt(); i > 0; i--) list.add(Tag.read(type, input));
        return list;
    }
}
