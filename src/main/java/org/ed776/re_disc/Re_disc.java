/*
 * Mod entry point: the constructor attaches each deferred register to the mod event bus, sets up
 * networking and registers the instance on the main Forge bus, while a client-only nested class
 * binds the Metia menu type to its screen.
 */
package org.ed776.re_disc;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.ed776.re_disc.client.MetiaScreen;
import org.ed776.re_disc.items.ModMetia;
import org.ed776.re_disc.items.ModMusicDiscs;
import org.ed776.re_disc.loot.ModLootModifiers;
import org.ed776.re_disc.menus.ModMenuTypes;
import org.ed776.re_disc.network.ModMessages;
import org.slf4j.Logger;

@Mod(Re_disc.MODID)
public class Re_disc {

    public static final String MODID = "re_disc";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Re_disc() {
        // The registers have to be attached here, during construction, so their entries exist when
        // the registry events fire.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModMusicDiscs.ITEMS.register(modEventBus);
        ModMetia.ITEMS.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModMessages.register();
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Limited to the client so the screen classes it refers to are not loaded on a dedicated
     * server.
     */
    @Mod.EventBusSubscriber(modid = Re_disc.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork moves the binding onto the main thread, because setup events are
            // dispatched in parallel.
            event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.METIA_MENU.get(), MetiaScreen::new));
        }
    }
}
