/*
 * Sent by the cog button on a pet row with that pet's id. The server handler resolves a display
 * name and reads the player's stored settings and disabled set through PetSettingsData and
 * PetToggleData. It then replies to that one player with an OpenPetSettingsPacket.
 */
package com.sellavel.pettoggle.network;

import com.sellavel.pettoggle.PetSettingsData;
import com.sellavel.pettoggle.PetToggleData;

import java.util.function.Supplier;

import net.minecraft.ResourceLocationException;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client -> Server: request per-pet settings for a given pet item id.
 * Server responds with OpenPetSettingsPacket containing the current tag + disabled set.
 */
public class RequestPetSettingsPacket {

    private final String petId;

    public RequestPetSettingsPacket(String petId) {
        this.petId = petId;
    }

    public static void encode(RequestPetSettingsPacket p, FriendlyByteBuf buf) {
        buf.m_130070_(p.petId);
    }

    public static RequestPetSettingsPacket decode(FriendlyByteBuf buf) {
        return new RequestPetSettingsPacket(buf.m_130277_());
    }

    public static void handle(RequestPetSettingsPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // With no sending player there is no one to reply to, so the work ends without a
            // response.
            if (player == null) return;

            // Resolve display name from registry, falling back to the raw id
            ResourceLocation rl = tryParseId(p.petId);
            // When tryParseId returns null, or the registry returns null, the display name falls
            // back to the raw petId string.
            Item item = rl != null ? ForgeRegistries.ITEMS.getValue(rl) : null;
            String displayName = item != null ? item.m_41466_().getString() : p.petId;

            // The reply goes only to the requesting player, through PacketDistributor.PLAYER.
            NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new OpenPetSettingsPacket(
                            p.petId,
                            displayName,
                            PetSettingsData.getSettings(player, p.petId),
                            PetToggleData.getDisabledPets(player)
                    )
            );
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Returns what m_135820_ gives for id, or null when it throws ResourceLocationException. A
     * malformed id therefore reaches the fallback name instead of ending the handler with an
     * exception.
     */
    private static ResourceLocation tryParseId(String id) {
        try {
            return ResourceLocation.m_135820_(id);
        } catch (ResourceLocationException e) {
            return null;
        }
    }
}
