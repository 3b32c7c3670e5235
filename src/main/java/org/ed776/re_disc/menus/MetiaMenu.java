/*
 * Backs the phone screen with a one-slot disc scanner and nine player slots, all bound to the
 * phone stack it was opened with. A disc in the scanner is stored by registry name in the phone's
 * Playlist tag and given back to the player. Packets read and rewrite that same stack through
 * getPhoneStack.
 */
package org.ed776.re_disc.menus;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.ForgeRegistries;

public class MetiaMenu extends AbstractContainerMenu {
    private final Container scannerInv = new SimpleContainer(1);
    private final Player player;
    private final ItemStack phoneStack;

    /**
     * The registered menu type uses this constructor on the client, where the phone stack is
     * rebuilt from the extra data sent when the menu opens.
     */
    public MetiaMenu(int windowId, Inventory playerInv, FriendlyByteBuf extraData) {
        this(windowId, playerInv, extraData.m_130267_());
    }

    public MetiaMenu(int windowId, Inventory playerInv, ItemStack phoneStack) {
        super(ModMenuTypes.METIA_MENU.get(), windowId);
        this.player = playerInv.f_35978_;
        this.phoneStack = phoneStack;

        this.m_38897_(new Slot(scannerInv, 0, -20, 100) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof RecordItem;
            }
        });

        // Player inventory indices 0 to 8 become menu slots 1 to 9, in one row 18 pixels apart.
        for (int k = 0; k < 9; ++k) {
            this.m_38897_(new Slot(playerInv, k, -20 + k * 18, 205));
        }
    }

    // Adds a scanned disc to the phone's playlist (server side) and gives the disc back to the player
    @Override
    public void m_38946_() {
        super.m_38946_();

        ItemStack scannedDisc = scannerInv.m_8020_(0);
        if (!scannedDisc.m_41619_() && scannedDisc.m_41720_() instanceof RecordItem) {
            if (!player.m_9236_().f_46443_) {
                CompoundTag tag = phoneStack.m_41784_();
                // Type 8 is the NBT string type. A missing key yields an empty list, which is
                // stored back once a disc is added.
                ListTag playlist = tag.m_128437_("Playlist", 8);

                ResourceLocation discId = ForgeRegistries.ITEMS.getKey(scannedDisc.m_41720_());
                String discStr = discId.toString();

                // Discs are compared by full registry name, so a disc already listed as
                // minecraft:music_disc_cat is not added twice, though it is still handed back.
                boolean alreadyExists = false;
                for (int i = 0; i < playlist.size(); i++) {
                    if (playlist.m_128778_(i).equals(discStr)) {
                        alreadyExists = true;
                        break;
                    }
                }

                if (!alreadyExists) {
                    playlist.add(StringTag.m_129297_(discStr));
                    tag.m_128365_("Playlist", playlist);
                }

                // The disc is copied before the slot is emptied, so it survives the clearing. The
                // fallback call runs only when the first placement reports failure.
                ItemStack record = scannedDisc.m_41777_();
                scannerInv.m_6836_(0, ItemStack.f_41583_);

                if (!player.m_150109_().m_36054_(record)) {
                    player.m_36176_(record, false);
                }
            }
        }
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);

        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();

            // Range ends are exclusive: from the scanner the stack can go to slots 1 to 9, and
            // from any player slot only into slot 0. A failed merge returns an empty stack.
            if (pIndex == 0) {
                if (!this.m_38903_(slotStack, 1, 10, true)) return ItemStack.f_41583_;
            } else {
                if (!this.m_38903_(slotStack, 0, 1, false)) return ItemStack.f_41583_;
            }

            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }

    public ItemStack getPhoneStack() { return this.phoneStack; }

    /**
     * Compared by reference, not contents: an equal but different stack instance, or an empty
     * phone stack, makes the menu invalid.
     */
    @Override
    public boolean m_6875_(Player pPlayer) {
        return !this.phoneStack.m_41619_() && pPlayer.m_21205_() == this.phoneStack;
    }
}
