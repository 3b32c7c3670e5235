/*
 * Registers the phone menu type as re_disc:metia_menu. IForgeMenuType.create picks MetiaMenu's
 * buffer constructor, so the client rebuilds the phone stack from data written when the server
 * opens the menu.
 */
package org.ed776.re_disc.menus;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "re_disc");

    public static final RegistryObject<MenuType<MetiaMenu>> METIA_MENU =
            MENUS.register("metia_menu", () -> IForgeMenuType.create(MetiaMenu::new));
}
