// Stand-in for Forge's PacketDistributor: which server players a packet reaches.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, to) -> to == player);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((none, to) -> true);
    // In the stand-in an entity is tracked by every player in its level.
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((entity, to) -> to == entity || to.m_9236_() == entity.m_9236_());

    private final BiPredicate<T, ServerPlayer> reaches;

    private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) { this.reaches = reaches; }

    public PacketTarget with(Supplier<T> input) {
        T value = input.get();
        return new PacketTarget(to -> reaches.test(value, to));
    }

    public PacketTarget noArg() { return new PacketTarget(to -> reaches.test(null, to)); }

    public static class PacketTarget {
        private final Predicate<ServerPlayer> receivers;

        PacketTarget(Predicate<ServerPlayer> receivers) { this.receivers = receivers; }

        public boolean reaches(ServerPlayer player) { return receivers.test(player); }
    }
}
