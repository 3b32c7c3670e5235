/*
 * Tells a client to start or stop a disc sound attached to an entity. Fields are written and read
 * in the same order, UUID first, and handling runs only on the client distribution.
 */
package org.ed776.re_disc.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.ed776.re_disc.client.ClientAudioHandler;

public class S2CPhoneAudioPacket {
    private final UUID entityUuid;
    private final int entityId;
    /**
     * discId is serialized even in stop packets, where the client ignores it.
     */
    private final String discId;
    private final boolean isStop;

    public S2CPhoneAudioPacket(UUID entityUuid, int entityId, String discId, boolean isStop) {
        this.entityUuid = entityUuid;
        this.entityId = entityId;
        this.discId = discId;
        this.isStop = isStop;
    }

    public S2CPhoneAudioPacket(FriendlyByteBuf buffer) {
        this.entityUuid = buffer.m_130259_();
        this.entityId = buffer.readInt();
        this.discId = buffer.m_130277_();
        this.isStop = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.entityUuid);
        buffer.writeInt(this.entityId);
        buffer.m_130070_(this.discId);
        buffer.writeBoolean(this.isStop);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The stop branch needs only the UUID; playing also passes the entity id and disc id to
        // the client audio handler.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (isStop) {
                ClientAudioHandler.stopSoundForEntity(entityUuid);
            } else {
                ClientAudioHandler.playSoundForEntity(entityUuid, entityId, discId);
            }
        }));
        return true;
    }
}
