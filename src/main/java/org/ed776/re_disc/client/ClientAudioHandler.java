/*
 * Plays disc music on the client bound to an entity, keeping at most one sound per entity UUID in
 * a static map so a later call can stop it. Playing first stops that UUID's previous sound, then
 * finds the entity by its int id in the current client level and the disc by its item id.
 */
package org.ed776.re_disc.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.ForgeRegistries;

public class ClientAudioHandler {

    private static final Map<UUID, SoundInstance> PLAYING_SOUNDS = new HashMap<>();

    public static void playSoundForEntity(UUID entityUuid, int entityId, String discId) {
        // Runs before the null checks, so the old sound stops even when the new one cannot start.
        stopSoundForEntity(entityUuid);

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Entity entity = mc.f_91073_.m_6815_(entityId);
        if (entity == null) return;

        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(discId));
        // An id that does not resolve to a RecordItem starts nothing.
        if (item instanceof RecordItem recordItem) {
            SoundEvent soundEvent = recordItem.m_43051_();

            // Sound follows the entity it is bound to
            SoundInstance soundInstance = new EntityBoundSoundInstance(
                    soundEvent,
                    SoundSource.RECORDS,
                    1.0F, // Volume
                    1.0F, // Pitch
                    entity,
                    entity.m_9236_().m_213780_().m_188505_() // Seed
            );

            // Entries leave the map only through stopSoundForEntity, so a finished sound stays
            // stored until the next play or stop for that UUID.
            PLAYING_SOUNDS.put(entityUuid, soundInstance);
            mc.m_91106_().m_120367_(soundInstance);
        }
    }

    public static void stopSoundForEntity(UUID entityUuid) {
        SoundInstance sound = PLAYING_SOUNDS.remove(entityUuid);
        if (sound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(sound);
        }
    }
}
