// Stand-in for the game's RecordItem.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final Supplier<SoundEvent> sound;
    private final int lengthInTicks;

    public RecordItem(int comparatorValue, Supplier<SoundEvent> sound, Item.Properties properties, int lengthInTicks) {
        // The comparator value passed in is dropped here, while the game's record item keeps it
        // for comparator output.
        super(properties);
        this.sound = sound;
        this.lengthInTicks = lengthInTicks;
    }

    public int m_43036_() { return lengthInTicks; }

    public SoundEvent m_43051_() { return sound.get(); }

    public MutableComponent m_43050_() { return Component.m_237115_(m_5524_() + ".desc"); }
}
