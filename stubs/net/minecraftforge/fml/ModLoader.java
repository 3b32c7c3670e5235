// Stand-in for Forge's ModLoader: loads each mod that META-INF/mods.toml names, as a client with its integrated server.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    // What each creative tab received from the mods, in order.
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new HashMap<>();
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                if (url.getProtocol().equals("jar")) FileSystems.newFileSystem(url.toURI(), Map.of());
                Path root = Path.of(url.toURI()).getParent().getParent();
                List<String> ids = new TomlParser().parse(url).<List<Config>>get("mods").stream().map(mod -> mod.<String>get("modId")).toList();
                Map<String, Class<?>> mods = new HashMap<>();
                List<Class<?>> subscribers = new ArrayList<>();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(file).toString().replace(".class", "").replace(root.getFileSystem().getSeparator(), ".");
                        Class<?> type = Class.forName(name, false, loader);
                        if (type.isAnnotationPresent(Mod.class)) mods.put(type.getAnnotation(Mod.class).value(), type);
                        if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
                    }
                }
                if (!mods.keySet().equals(Set.copyOf(ids))) {
                    throw new IllegalStateException("mods.toml names " + ids + " but the @Mod classes are " + mods.keySet());
                }
                for (String id : ids) construct(id, mods.get(id), subscribers);
            }
        } catch (IOException | ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void construct(String id, Class<?> mod, List<Class<?>> subscribers) throws ReflectiveOperationException {
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        mod.getConstructor().newInstance();
        for (Class<?> type : subscribers) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber left at the default empty modid matches no mod here and is never
            // registered, whereas Forge falls back to the id of the mod being loaded.
            if (subscriber.modid().equals(id) && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        Language.load(id);
        // A single RegisterEvent is posted here for all registries, while Forge posts one for each
        // registry.
        modBus.post(new RegisterEvent());
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
        // Only the tools and utilities tab is built here, while Forge posts this event for every
        // creative tab.
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        modBus.post(tab);
        TABS.computeIfAbsent(tab.getTabKey(), key -> new ArrayList<>()).addAll(tab.entries);
    }
}
