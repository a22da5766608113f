package com.sellavel.pettoggle.network;

import com.sellavel.pettoggle.PetToggleData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client -> Server: asks for the pet manager again, as the settings screen does on Save and Back.
 * Server responds with OpenPetsGuiPacket carrying the sender's disabled set, as /pets does.
 */
public class RequestPetListPacket {

    /** Carries nothing: the sender alone says whose list is wanted. */
    public static void encode(RequestPetListPacket p, FriendlyByteBuf buf) {
    }

    public static RequestPetListPacket decode(FriendlyByteBuf buf) {
        return new RequestPetListPacket();
    }

    /**
     * Runs on the server and replies only to the sending player. With no sender, the request is
     * dropped without a reply.
     */
    public static void handle(RequestPetListPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new OpenPetsGuiPacket(PetToggleData.getDisabledPets(player))
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
