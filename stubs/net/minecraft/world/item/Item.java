// Stand-in for the game's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public Item(Item.Properties properties) {}

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {}

    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) { return false; }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public Item m_5456_() { return this; }

    // Nothing in the stand-in reads an item's properties.
    public static class Properties {

        public Properties m_41487_(int maxStackSize) { return this; }

        public Properties m_41497_(Rarity rarity) { return this; }

        public Properties m_41486_() { return this; }

        public Properties m_41503_(int maxDamage) { return this; }
    }
}
