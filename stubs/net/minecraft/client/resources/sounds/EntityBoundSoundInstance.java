// Stand-in for the game's EntityBoundSoundInstance: a sound that follows an entity.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntityBoundSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    public final Entity entity;

    /**
     * Keeps only the sound's location and entity; volume, pitch, source and seed are dropped.
     */
    public EntityBoundSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, Entity entity, long seed) {
        this.location = sound.m_11660_();
        this.entity = entity;
    }

    public ResourceLocation m_7904_() { return location; }
}
