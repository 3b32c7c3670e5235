/*
 * Two Forge event handlers keep phone audio consistent between players, using the NBT keys
 * PlayingIndex, IsPaused and Playlist on a phone stack. When one player starts tracking another
 * ServerPlayer, the tracker is sent one S2CPhoneAudioPacket that names the disc at the tracked
 * player's PlayingIndex, and only if that phone is not paused. When a player logs out, the first
 * MetiaItem stack that is playing gets IsPaused set. A packet with an empty disc id and a true
 * flag then goes to every player; MetiaItem uses that same form for its paused case.
 */
package org.ed776.re_disc.events;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.ed776.re_disc.network.ModMessages;
import org.ed776.re_disc.network.S2CPhoneAudioPacket;

@Mod.EventBusSubscriber(modid = "re_disc")
public class ModEvents {

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // When a player starts tracking another player, send them that player's currently playing track
        if (event.getTarget() instanceof ServerPlayer trackedPlayer) {
            // Only the stack from m_21205_ is examined. Other Metia stacks in the tracked player's
            // inventory are never consulted here.
            ItemStack phone = trackedPlayer.m_21205_();

            if (!phone.m_41619_() && phone.m_41783_() != null && phone.m_41783_().m_128441_("PlayingIndex")) {
                CompoundTag nbt = phone.m_41783_();
                if (nbt != null && !nbt.m_128471_("IsPaused")) {
                    net.minecraft.nbt.ListTag playlist = nbt.m_128437_("Playlist", 8);
                    int activeIdx = nbt.m_128451_("PlayingIndex");

                    // PlayingIndex can point past the list. For example, index 3 with a
                    // three-entry playlist fails this check and sends nothing.
                    if (activeIdx >= 0 && activeIdx < playlist.size()) {
                        String discId = playlist.m_128778_(activeIdx);
                        // The packet goes only to the tracking player from event.getEntity(), not
                        // to the tracked player or to others.
                        ModMessages.sendToPlayer(
                                new S2CPhoneAudioPacket(trackedPlayer.m_20148_(), trackedPlayer.m_19879_(), discId, false),
                                (ServerPlayer) event.getEntity()
                        );
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Slots are scanned from 0 up to m_6643_(), so the earliest matching slot wins.
            for(int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (stack.m_41720_() instanceof org.ed776.re_disc.items.MetiaItem) {
                    CompoundTag nbt = stack.m_41784_();
                    if (nbt.m_128441_("PlayingIndex") && !nbt.m_128471_("IsPaused")) {
                        nbt.m_128379_("IsPaused", true);
                        ModMessages.sendToAll(new S2CPhoneAudioPacket(player.m_20148_(), player.m_19879_(), "", true));
                        // Only one stop packet is sent per logout, even if several stacks were
                        // marked as playing.
                        break;
                    }
                }
            }
        }
    }
}
