/*
 * Opens one SimpleChannel for the mod and registers three packet types on it: one from client to
 * server and two from server to client. Each is decoded by its constructor, written by toBytes and
 * handled on the main thread. The send methods only choose which connections a message goes to.
 */
package org.ed776.re_disc.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.ed776.re_disc.Re_disc;

/**
 * The mod's one channel; register() must run before any of the send methods.
 */
public class ModMessages {
    /**
     * Both sides offer and accept only this exact string, so a client and server whose versions
     * differ are refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    /**
     * Ids are handed out in call order: 0 for the action packet, 1 for audio and 2 for the NBT
     * sync. Both sides must register in the same order for an id to name the same packet on each.
     */
    private static int packetId = 0;

    private static int id() {
        return packetId++;
    }

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(Re_disc.MODID, "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        INSTANCE.messageBuilder(C2SPhoneActionPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SPhoneActionPacket::new)
                .encoder(C2SPhoneActionPacket::toBytes)
                .consumerMainThread(C2SPhoneActionPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2CPhoneAudioPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2CPhoneAudioPacket::new)
                .encoder(S2CPhoneAudioPacket::toBytes)
                .consumerMainThread(S2CPhoneAudioPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2CSyncPhoneNBTPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2CSyncPhoneNBTPacket::new)
                .encoder(S2CSyncPhoneNBTPacket::toBytes)
                .consumerMainThread(S2CSyncPhoneNBTPacket::handle)
                .add();
    }

    /**
     * INSTANCE is null until register() runs, so any send before it throws NullPointerException.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToAll(MSG message) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    // Reaches the player and every player tracking it.
    public static <MSG> void sendToTrackingAndSelf(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), message);
    }
}
