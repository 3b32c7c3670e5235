// Stand-in for the game's CompoundTag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /**
     * Only an IntTag counts, and any other tag gives 0; the game's compound reads an int from any
     * numeric tag.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag tag ? tag.value : 0; }

    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }

    /**
     * Likewise only a ByteTag is read.
     */
    public boolean m_128471_(String key) { return tags.get(key) instanceof ByteTag tag && tag.value != 0; }

    public void m_128379_(String key, boolean value) { tags.put(key, new ByteTag((byte) (value ? 1 : 0))); }

    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == type) ? list : new ListTag();
    }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public void m_128473_(String key) { tags.remove(key); }

    public byte m_7060_() { return 10; }

    public void m_6434_(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            output.writeByte(entry.getValue().m_7060_());
            output.writeUTF(entry.getKey());
            entry.getValue().m_6434_(output);
        }
        output.writeByte(0);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    static CompoundTag read(DataInput input) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = input.readByte(); type != 0; type = input.readByte()) {
            tag.tags.put(input.readUTF(), Tag.read(type, input));
        }
        return tag;
    }
}
