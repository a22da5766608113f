// Stand-in for Forge's PacketDistributor: where a packet from the server goes.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {

    /** To one player's client. */
    public static final PacketDistributor PLAYER = new PacketDistributor();

    public PacketTarget with(Supplier<ServerPlayer> player) { return new PacketTarget(player); }

    public record PacketTarget(Supplier<ServerPlayer> player) {
    }
}
