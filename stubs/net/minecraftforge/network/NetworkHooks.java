// Stand-in for Forge's NetworkHooks: opens a menu on the server and, for the connected client, its menu and screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerId;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = ++containerId;
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        // Any earlier menu is replaced without being closed and no open event is posted, while
        // Forge closes another open menu first and posts an open event.
        player.f_36096_ = menu;
        if (Minecraft.m_91087_().serverPlayer == player) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            extraDataWriter.accept(buffer);
            openClient(menu.m_6772_(), id, containerSupplier.m_5446_(), buffer);
        }
    }

    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int id, Component title, FriendlyByteBuf buffer) {
        Minecraft minecraft = Minecraft.m_91087_();
        Inventory inventory = minecraft.f_91074_.m_150109_();
        T menu = type.create(id, inventory, buffer);
        minecraft.f_91074_.f_36096_ = menu;
        minecraft.m_91152_(MenuScreens.getScreenFactory(type).m_96214_(menu, inventory, title));
    }
}
