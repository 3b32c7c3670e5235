// Stand-in for the game's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    protected final T f_97732_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280003_(guiGraphics, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /**
     * Draws no labels, where the game draws the title and inventory label.
     */
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {}

    // No slot is drawn, so none is hovered and no tooltip shows.
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {}

    // A click on a slot becomes that click on the open menu of the server player this client is.
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.f_40220_;
            double y = mouseY - f_97736_ - slot.f_40221_;
            // A 16 by 16 square; the game's check reaches one pixel further each way.
            if (x >= 0 && x < 16 && y >= 0 && y < 16) {
                ServerPlayer player = f_96541_.serverPlayer;
                // Always PICKUP, where the game sends QUICK_MOVE while shift is held.
                player.f_36096_.m_150399_(slot.f_40225_, button, ClickType.PICKUP, player);
                return true;
            }
        }
        return false;
    }
}
