/*
 * Declares the nine sound events the music discs play, all queued on one deferred register under
 * the re_disc namespace. Nothing is built when the class loads: each supplier runs only after the
 * register has been attached to the mod event bus, and a RegistryObject can be resolved only after
 * that.
 */
package org.ed776.re_disc;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * This namespace must stay equal to the one in every ResourceLocation below, or a sound's
     * registry name and its own location would disagree.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "re_disc");

    // 9 songs -> sounds.json keys must match these paths
    public static final RegistryObject<SoundEvent> RECOLLECT = SOUND_EVENTS.register("recollect_suzuki",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "recollect_suzuki")));

    /**
     * Each entry repeats one path as both registry name and location, so renaming a song means
     * changing both strings together.
     */
    public static final RegistryObject<SoundEvent> REQUIEM_OF_SILENCE = SOUND_EVENTS.register("requiem_of_silence_suehiro",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "requiem_of_silence_suehiro")));

    public static final RegistryObject<SoundEvent> LONG_SHOT = SOUND_EVENTS.register("long_shot_maeshima",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "long_shot_maeshima")));

    public static final RegistryObject<SoundEvent> REDO = SOUND_EVENTS.register("redo_suzuki",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "redo_suzuki")));

    public static final RegistryObject<SoundEvent> ENDER_EMBER = SOUND_EVENTS.register("ender_ember_mythroid",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "ender_ember_mythroid")));

    /**
     * This path has a hyphen between its first two words where the others use underscores, and the
     * matching sounds.json key must be spelled the same way.
     */
    public static final RegistryObject<SoundEvent> PARADISUS_PARADOXUM = SOUND_EVENTS.register("paradisus-paradoxum_mythroid",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "paradisus-paradoxum_mythroid")));

    public static final RegistryObject<SoundEvent> STAY_ALIVE = SOUND_EVENTS.register("stay_alive_takahashi",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "stay_alive_takahashi")));

    public static final RegistryObject<SoundEvent> STRAIGHT_BET = SOUND_EVENTS.register("straight_bet_mythroid",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "straight_bet_mythroid")));

    public static final RegistryObject<SoundEvent> STYX_HELIX = SOUND_EVENTS.register("styx_helix_mythroid",
            () -> SoundEvent.m_262824_(new ResourceLocation("re_disc", "styx_helix_mythroid")));

}
