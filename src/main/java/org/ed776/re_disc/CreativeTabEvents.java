/*
 * Puts the mod's nine music discs and the Metia item into one vanilla creative tab. Forge finds
 * the class through its annotation and calls the static handler on the mod event bus once for each
 * tab whose contents are being built.
 */
package org.ed776.re_disc;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.ed776.re_disc.items.ModMetia;
import org.ed776.re_disc.items.ModMusicDiscs;

@Mod.EventBusSubscriber(modid = Re_disc.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabEvents {

    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Every other tab is left unchanged, and items appear in the order they are accepted.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {

            // Music Discs
            event.accept(ModMusicDiscs.RECOLLECT);
            event.accept(ModMusicDiscs.REQUIEM_OF_SILENCE);
            event.accept(ModMusicDiscs.LONG_SHOT);
            event.accept(ModMusicDiscs.REDO);
            event.accept(ModMusicDiscs.ENDER_EMBER);
            event.accept(ModMusicDiscs.PARADISUS_PARADOXUM);
            event.accept(ModMusicDiscs.STAY_ALIVE);
            event.accept(ModMusicDiscs.STRAIGHT_BET);
            event.accept(ModMusicDiscs.STYX_HELIX);

            // The Metia
            event.accept(ModMetia.METIA);

        }
    }
}
