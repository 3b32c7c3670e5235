// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;
    // The messages shown to this player, newest last.
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level) { super(level); }

    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21120_(InteractionHand hand) { return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : 40); }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    /**
     * Action-bar messages are kept in the same list as chat ones.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // No motion or pickup delay is given to the drop.
        ItemEntity entity = new ItemEntity(m_9236_(), stack);
        entity.m_32052_(m_20148_());
        return entity;
    }

    @Override
    public void m_8119_() {
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, i, i == inventory.f_35977_);
        }
    }
}
