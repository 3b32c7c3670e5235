// Stand-in for the game's Inventory: 36 main slots (the first 9 the hotbar), 4 armour slots, then the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public int f_35977_;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(41, ItemStack.f_41583_);

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack m_8020_(int slot) { return items.get(slot); }

    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    public int m_6643_() { return items.size(); }

    /**
     * Takes the first empty main slot without merging into matching stacks, unlike the game.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
