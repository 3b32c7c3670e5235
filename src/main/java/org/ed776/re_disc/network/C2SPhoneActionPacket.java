/*
 * Carries a phone-screen action from client to server and applies it to the playlist state on the
 * phone stack of the sender's open MetiaMenu. The three ints are written and read in the same
 * order, action first. After PlayingIndex, IsPaused, TrackTicks or the Playlist list is changed,
 * the server sends the phone's whole tag back to the sender so the client screen matches.
 */
package org.ed776.re_disc.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.ed776.re_disc.menus.MetiaMenu;

public class C2SPhoneActionPacket {
    private final int actionType; // 0 = Play/Pause, 1 = Delete, 2 = Move
    /**
     * index1 is the track acted on; index2 is read only by Move, as the destination.
     */
    private final int index1;
    private final int index2;

    public C2SPhoneActionPacket(int actionType, int index1, int index2) {
        this.actionType = actionType;
        this.index1 = index1;
        this.index2 = index2;
    }

    public C2SPhoneActionPacket(FriendlyByteBuf buffer) {
        this.actionType = buffer.readInt();
        this.index1 = buffer.readInt();
        this.index2 = buffer.readInt();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(this.actionType);
        buffer.writeInt(this.index1);
        buffer.writeInt(this.index2);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued so the tag edits happen on the server thread rather than the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                if (player.f_36096_ instanceof MetiaMenu menu) {
                    ItemStack phoneStack = menu.getPhoneStack();

                    if (!phoneStack.m_41619_()) {
                        CompoundTag tag = phoneStack.m_41784_();
                        ListTag playlist = tag.m_128437_("Playlist", 8);

                        if (actionType == 0) { // PLAY / PAUSE
                            // With PlayingIndex 2, pressing track 2 toggles pause, while pressing
                            // track 0 restarts playback at track 0, unpaused, from tick 0.
                            // ForceAudioUpdate is set in both cases.
                            int currentIndex = tag.m_128441_("PlayingIndex") ? tag.m_128451_("PlayingIndex") : -1;

                            if (currentIndex == index1) {
                                boolean isPaused = !tag.m_128471_("IsPaused");
                                tag.m_128379_("IsPaused", isPaused);
                                tag.m_128379_("ForceAudioUpdate", true);
                            } else {
                                tag.m_128405_("PlayingIndex", index1);
                                tag.m_128379_("IsPaused", false);
                                tag.m_128405_("TrackTicks", 0);
                                tag.m_128379_("ForceAudioUpdate", true);
                            }
                        }
                        else if (actionType == 1) { // DELETE
                            if (index1 >= 0 && index1 < playlist.size()) {
                                playlist.remove(index1);
                                tag.m_128365_("Playlist", playlist);

                                // Later tracks shift down by one after removal. Deleting index 0
                                // of [A,B,C] while 2 plays leaves 1 playing, still C. Deleting the
                                // playing track clears the index.
                                int playing = tag.m_128451_("PlayingIndex");
                                if (playing == index1) {
                                    tag.m_128473_("PlayingIndex");
                                    tag.m_128379_("ForceAudioUpdate", true);
                                } else if (playing > index1) {
                                    tag.m_128405_("PlayingIndex", playing - 1);
                                }
                            }
                        }
                        else if (actionType == 2) { // MOVE
                            if (index1 >= 0 && index1 < playlist.size() && index2 >= 0 && index2 < playlist.size()) {
                                // Reordering is done on a plain list copy and written back as a
                                // fresh ListTag. Moving 0 to 2 turns [A,B,C,D] into [B,C,A,D].
                                List<Tag> list = new ArrayList<>(playlist);
                                Tag itemTag = list.remove(index1);
                                list.add(index2, itemTag);

                                ListTag newPlaylist = new ListTag();
                                newPlaylist.addAll(list);
                                tag.m_128365_("Playlist", newPlaylist);

                                // Keep the playing index pointing at the same track; -1 when none plays
                                int playing = tag.m_128441_("PlayingIndex") ? tag.m_128451_("PlayingIndex") : -1;
                                if (playing == index1) {
                                    tag.m_128405_("PlayingIndex", index2);
                                } else if (playing > index1 && playing <= index2) {
                                    tag.m_128405_("PlayingIndex", playing - 1);
                                } else if (playing < index1 && playing >= index2) {
                                    tag.m_128405_("PlayingIndex", playing + 1);
                                }
                            }
                        }

                        // Sent only when the phone stack is not empty, carrying the phone's entire
                        // current tag.
                        ModMessages.sendToPlayer(new S2CSyncPhoneNBTPacket(phoneStack.m_41783_()), player);
                    }
                }

                // This runs for any open menu, and for the player's inventory menu, even when no
                // action applied. On a MetiaMenu it is the override that files a disc sitting in
                // the scanner.
                player.f_36096_.m_38946_();
                player.f_36095_.m_38946_();
            }
        });
        return true;
    }
}
