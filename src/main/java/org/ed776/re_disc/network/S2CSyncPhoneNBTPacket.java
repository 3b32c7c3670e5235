/*
 * Pushes a phone's full NBT from the server to its client. The client copies it onto the phone
 * stack of the open MetiaMenu so the screen shows the updated playlist and playback state.
 */
package org.ed776.re_disc.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.ed776.re_disc.menus.MetiaMenu;

public class S2CSyncPhoneNBTPacket {
    private final CompoundTag nbt;

    public S2CSyncPhoneNBTPacket(CompoundTag nbt) {
        this.nbt = nbt;
    }

    public S2CSyncPhoneNBTPacket(FriendlyByteBuf buffer) {
        this.nbt = buffer.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130079_(this.nbt);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // The update is dropped when there is no local player, another menu is open, or the
            // phone stack is empty.
            if (Minecraft.m_91087_().f_91074_ != null) {
                if (Minecraft.m_91087_().f_91074_.f_36096_ instanceof MetiaMenu menu) {
                    ItemStack phoneStack = menu.getPhoneStack();
                    if (!phoneStack.m_41619_()) {
                        phoneStack.m_41751_(nbt);
                    }
                }
            }
        }));
        // The packet is marked handled right away; the tag update itself runs later on the client
        // thread.
        context.setPacketHandled(true);
        return true;
    }
}
