/*
 * Plays a playlist held in the stack's NBT, sending S2CPhoneAudioPacket messages to clients and
 * picking up flags that other code writes (ForceAudioUpdate, a grown Playlist). m_7203_ opens a
 * MetiaMenu over the used stack, unless the player holds more than one of this item. m_6883_ drops
 * one extra copy and syncs NBT to the holder when the playlist grows. It also sends a play or stop
 * packet when ForceAudioUpdate is set, and counts TrackTicks to advance PlayingIndex, wrapping to
 * 0 after the last track. onEntityItemUpdate stops playback and clears PlayingIndex once the stack
 * is an ItemEntity.
 */
package org.ed776.re_disc.items;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class MetiaItem extends Item {

    public MetiaItem(Properties properties) {
        super(properties);
    }

    /**
     * The duplicate check runs whether or not level.m_5776_() is true, so both sides refuse the
     * use. The message and the screen are issued only when it is false.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Check for duplicates in inventory
        // If they have more than 1, reject the right-click interaction.
        if (countPhonesInInventory(player) > 1) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237113_("You can only hold one Metia!").m_130940_(ChatFormatting.RED), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // If they only have 1, open the phone's scroll UI
        if (!level.m_5776_()) {
            // The menu factory captures this exact stack, so MetiaMenu edits the same ItemStack
            // instance. The buffer writer also puts the stack into the extra data that
            // NetworkHooks.openScreen sends along with the open request.
            NetworkHooks.openScreen(
                    (net.minecraft.server.level.ServerPlayer) player,
                    new SimpleMenuProvider(
                            (containerId, playerInv, p) -> new org.ed776.re_disc.menus.MetiaMenu(containerId, playerInv, stack),
                            Component.m_237113_("Metia Flip Phone") // Title of the phone screen
                    ),
                    buf -> buf.m_130055_(stack)
            );
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * The stop packet goes to the owner and the players tracking them only when m_19749_() is a
     * ServerPlayer. Otherwise only the NBT changes.
     */
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        Level level = entity.m_9236_();
        if (!level.m_5776_()) {
            CompoundTag nbt = stack.m_41784_();
            if (nbt.m_128441_("PlayingIndex") && !nbt.m_128471_("IsPaused")) {

                if (entity.m_19749_() instanceof net.minecraft.server.level.ServerPlayer owner) {
                    org.ed776.re_disc.network.ModMessages.sendToTrackingAndSelf(
                            new org.ed776.re_disc.network.S2CPhoneAudioPacket(owner.m_20148_(), owner.m_19879_(), "", true), owner
                    );
                }

                nbt.m_128379_("IsPaused", true);
                // Removing PlayingIndex makes the check above false on later calls, so the stop is
                // sent once. Picking the stack up again does not resume playback.
                nbt.m_128473_("PlayingIndex");
            }
        }
        return super.onEntityItemUpdate(stack, entity);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Everything below runs only for players and only when level.m_5776_() is false.
        if (level.m_5776_() || !(entity instanceof Player player)) return;

        // Cleanup Duplicates
        if (countPhonesInInventory(player) > 1) {
            for(int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack invStack = player.m_150109_().m_8020_(i);
                // The comparison is by identity, so the stack running this call is kept and the
                // first other copy is removed. With three copies, a second call is needed to
                // remove the third.
                if (invStack.m_41720_() == this && invStack != stack) {
                    // A copy is handed over because the slot itself is replaced with
                    // ItemStack.f_41583_ on the next line.
                    player.m_36176_(invStack.m_41777_(), false);
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                    player.m_5661_(Component.m_237113_("You can only hold one Metia!").m_130940_(ChatFormatting.RED), true);
                    break;
                }
            }
        }

        CompoundTag nbt = stack.m_41784_();
        if (!nbt.m_128441_("Playlist")) return;

        net.minecraft.nbt.ListTag playlist = nbt.m_128437_("Playlist", 8);

        // ==========================================
        // THE SYNC FLAG: Caught the GUI adding a song!
        // ==========================================
        int lastKnownSize = nbt.m_128451_("LastPlaylistSize");
        // Growth from 2 to 3 entries stores 3 and sends the whole NBT to the holder. Shrinking
        // from 3 to 1 stores 1 without syncing. An equal size does nothing.
        if (playlist.size() > lastKnownSize) {
            nbt.m_128405_("LastPlaylistSize", playlist.size());

            org.ed776.re_disc.network.ModMessages.sendToPlayer(
                    new org.ed776.re_disc.network.S2CSyncPhoneNBTPacket(nbt),
                    (net.minecraft.server.level.ServerPlayer) player
            );
        } else if (playlist.size() < lastKnownSize) {
            nbt.m_128405_("LastPlaylistSize", playlist.size());
        }

        // With nothing selected, neither the audio flag nor the timer below is handled.
        if (!nbt.m_128441_("PlayingIndex")) return;

        int activeIdx = nbt.m_128451_("PlayingIndex");
        // Read once, before ForceAudioUpdate is handled, and reused by the timer block.
        boolean isPaused = nbt.m_128471_("IsPaused");

        // ==========================================
        // THE AUDIO FLAG: The GUI hit Play!
        // ==========================================
        if (nbt.m_128471_("ForceAudioUpdate")) {
            nbt.m_128379_("ForceAudioUpdate", false); // Turn the flag off immediately

            // An out-of-range PlayingIndex falls through to the stop packet, the same as paused.
            if (!isPaused && activeIdx >= 0 && activeIdx < playlist.size()) {
                String discId = playlist.m_128778_(activeIdx);
                org.ed776.re_disc.network.ModMessages.sendToTrackingAndSelf(
                        new org.ed776.re_disc.network.S2CPhoneAudioPacket(player.m_20148_(), player.m_19879_(), discId, false), (net.minecraft.server.level.ServerPlayer) player
                );
            } else {
                org.ed776.re_disc.network.ModMessages.sendToTrackingAndSelf(
                        new org.ed776.re_disc.network.S2CPhoneAudioPacket(player.m_20148_(), player.m_19879_(), "", true), (net.minecraft.server.level.ServerPlayer) player
                );
            }
        }

        // ==========================================
        // AUTO-PLAYLIST TIMER
        // ==========================================
        if (!isPaused && activeIdx >= 0 && activeIdx < playlist.size()) {
            // The count rises by one per call only while playing. Pausing keeps the count, so
            // resuming continues from where it left off.
            int ticks = nbt.m_128451_("TrackTicks") + 1;
            nbt.m_128405_("TrackTicks", ticks);

            // Playlist entries are item registry names. For example, "re_disc:recollect" resolves
            // to the RECOLLECT disc.
            Item playingItem = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(playlist.m_128778_(activeIdx)));

            // Entries that do not resolve to a RecordItem never advance and keep counting
            // TrackTicks.
            if (playingItem instanceof net.minecraft.world.item.RecordItem recordItem) {
                // When m_43036_() returns 0 or less, 200 * 18 = 3600 ticks is used.
                int trackDuration = recordItem.m_43036_() > 0 ? recordItem.m_43036_() : 200 * 18;

                if (ticks >= trackDuration) {
                    nbt.m_128405_("TrackTicks", 0);
                    // With three tracks, index 0 moves to 1, while index 2 wraps back to 0.
                    if (activeIdx + 1 < playlist.size()) {
                        nbt.m_128405_("PlayingIndex", activeIdx + 1);
                    } else {
                        nbt.m_128405_("PlayingIndex", 0);
                    }

                    // Tell the server's memory to update the audio on the next tick
                    nbt.m_128379_("ForceAudioUpdate", true);

                    // Sync the new phone state to the player
                    org.ed776.re_disc.network.ModMessages.sendToPlayer(
                            new org.ed776.re_disc.network.S2CSyncPhoneNBTPacket(nbt),
                            (net.minecraft.server.level.ServerPlayer) player
                    );
                }
            }
        }
    }

    /**
     * Counts slots holding this item, not item totals, so a slot with several of them counts once.
     */
    private int countPhonesInInventory(Player player) {
        int count = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_41720_() == this) {
                count++;
            }
        }
        return count;
    }
}
