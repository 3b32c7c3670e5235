// Stand-in for the game's AbstractContainerMenu: slots, the carried stack and the server's slot clicks.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.f_40225_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    // The stand-in sends no slot contents to the client: the mod's own packets carry what it shows.
    public void m_38946_() {}

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * Ignores the button and swaps stacks whole; the game splits on right click and merges like
     * items.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            m_7648_(player, slotId);
        } else if (carried.m_41619_() || slot.m_5857_(carried)) {
            ItemStack taken = slot.m_7993_();
            slot.m_5852_(carried);
            carried = taken;
        }
    }

    /**
     * Only empty slots take the stack, whole; the game merges into matching stacks first.
     */
    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        for (int i = 0; i < endIndex - startIndex; i++) {
            Slot slot = f_38839_.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }
}
