package org.ed776.re_disc.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMetia {

        public static final DeferredRegister<Item> ITEMS =
                DeferredRegister.create(ForgeRegistries.ITEMS, "re_disc");

        /**
         * Registered under the same "re_disc" namespace as the discs, but through its own
         * DeferredRegister, which must also be registered on the mod bus.
         */
        public static final RegistryObject<Item> METIA = ITEMS.register("metia",
                () -> new MetiaItem(new Item.Properties()
                        .m_41487_(1) // It is a single phone, just like a record
                        .m_41497_(Rarity.EPIC) // Epic rarity for that sweet item name color
                        .m_41486_() // Fire resistant
                        .m_41503_(10000)
                )
        );
}
