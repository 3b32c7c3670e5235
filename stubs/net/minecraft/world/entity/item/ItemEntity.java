// Stand-in for the game's ItemEntity.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    private UUID thrower;

    public ItemEntity(Level level, ItemStack stack) {
        super(level);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }

    public void m_32052_(UUID thrower) { this.thrower = thrower; }

    public Entity m_19749_() {
        return m_9236_().entities.stream().filter(entity -> entity.m_20148_().equals(thrower)).findFirst().orElse(null);
    }

    @Override
    public void m_8119_() {
        // Only the item's update hook runs; no movement, merging or despawn.
        if (!stack.m_41619_()) stack.m_41720_().onEntityItemUpdate(stack, this);
    }
}
