/*
 * Registers nine music discs as RecordItem instances in a Forge DeferredRegister for items under
 * the "re_disc" namespace. Each disc takes its sound from a matching ModSounds entry and uses 4 as
 * its first argument and Rarity.RARE. Its last argument is written as seconds times 20. Entries
 * exist only after ITEMS is registered to an event bus.
 */
package org.ed776.re_disc.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.ed776.re_disc.ModSounds;

public class ModMusicDiscs {

        /**
         * A second item register in the same namespace as ModMetia.ITEMS. Both must be registered,
         * and their names must not collide.
         */
        public static final DeferredRegister<Item> ITEMS =
                DeferredRegister.create(ForgeRegistries.ITEMS, "re_disc");



    /**
     * The last argument here is 191 * 20 = 3820.
     */
    public static final RegistryObject<Item> RECOLLECT = ITEMS.register("recollect",
            () -> new RecordItem(4, ModSounds.RECOLLECT, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 191 * 20));

    public static final RegistryObject<Item> REQUIEM_OF_SILENCE = ITEMS.register("requiem_of_silence",
            () -> new RecordItem(4, ModSounds.REQUIEM_OF_SILENCE, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 97 * 20));

    public static final RegistryObject<Item> LONG_SHOT = ITEMS.register("long_shot",
            () -> new RecordItem(4, ModSounds.LONG_SHOT, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 255 * 20));

    /**
     * 258 * 20 = 5160, the largest value after STAY_ALIVE and STYX_HELIX.
     */
    public static final RegistryObject<Item> REDO = ITEMS.register("redo",
            () -> new RecordItem(4, ModSounds.REDO, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 258 * 20));

    public static final RegistryObject<Item> ENDER_EMBER = ITEMS.register("ender_ember",
            () -> new RecordItem(4, ModSounds.ENDER_EMBER, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 241 * 20));

    /**
     * 294 * 20 = 5880, the largest value in this class.
     */
    public static final RegistryObject<Item> STAY_ALIVE = ITEMS.register("stay_alive",
            () -> new RecordItem(4, ModSounds.STAY_ALIVE, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 294 * 20));

    /**
     * This name uses hyphens where the others use underscores. Hyphens are legal in a
     * ResourceLocation path, so playlist ids must use "re_disc:paradisus-paradoxum" exactly.
     */
    public static final RegistryObject<Item> PARADISUS_PARADOXUM = ITEMS.register("paradisus-paradoxum",
            () -> new RecordItem(4, ModSounds.PARADISUS_PARADOXUM, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 218 * 20));

    public static final RegistryObject<Item> STRAIGHT_BET = ITEMS.register("straight_bet",
            () -> new RecordItem(4, ModSounds.STRAIGHT_BET, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 249 * 20));

    /**
     * 289 * 20 = 5780.
     */
    public static final RegistryObject<Item> STYX_HELIX = ITEMS.register("styx_helix",
            () -> new RecordItem(4, ModSounds.STYX_HELIX, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 289 * 20));
}
