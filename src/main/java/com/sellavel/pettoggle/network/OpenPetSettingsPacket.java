/*
 * Carries one pet's id, display name and settings tag, plus the player's disabled-pet set, from
 * server to client, where a PetSettingsScreen is built from them. RequestPetSettingsPacket's
 * handler builds and sends this packet when a cog button is clicked.
 */
package com.sellavel.pettoggle.network;

import com.sellavel.pettoggle.PetSettingsScreen;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client: opens the per-pet settings screen with the current config.
 */
public class OpenPetSettingsPacket {

    private final String petId;
    private final String petDisplayName;
    private final CompoundTag settings;
    private final Set<String> disabledPets;

    public OpenPetSettingsPacket(String petId, String petDisplayName,
                                  CompoundTag settings, Set<String> disabledPets) {
        this.petId           = petId;
        this.petDisplayName  = petDisplayName;
        this.settings        = settings;
        this.disabledPets    = disabledPets;
    }

    /**
     * Field order here is the wire format: id, name, tag, then an int count followed by that many
     * strings. decode must read the fields in exactly this order.
     */
    public static void encode(OpenPetSettingsPacket p, FriendlyByteBuf buf) {
        buf.m_130070_(p.petId);
        buf.m_130070_(p.petDisplayName);
        buf.m_130079_(p.settings);
        buf.writeInt(p.disabledPets.size());
        for (String s : p.disabledPets) buf.m_130070_(s);
    }

    public static OpenPetSettingsPacket decode(FriendlyByteBuf buf) {
        String petId   = buf.m_130277_();
        String name    = buf.m_130277_();
        CompoundTag ct = buf.m_130260_();
        // A count of zero or below reads no strings and yields an empty set.
        int size       = buf.readInt();
        Set<String> d  = new HashSet<>();
        for (int i = 0; i < size; i++) d.add(buf.m_130277_());
        // a null tag gets an empty fallback
        return new OpenPetSettingsPacket(petId, name,
                ct != null ? ct : new CompoundTag(), d);
    }

    /**
     * The screen is created inside enqueueWork rather than directly in the handler, and the packet
     * is marked handled immediately without waiting for that work.
     */
    public static void handle(OpenPetSettingsPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            Minecraft.m_91087_().m_91152_(
                new PetSettingsScreen(p.petId, p.petDisplayName, p.settings, p.disabledPets)
            )
        );
        ctx.get().setPacketHandled(true);
    }
}
