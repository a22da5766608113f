/*
 * Sends a player's disabled-pet ids from server to client, where the handler passes a new
 * PetToggleScreen built from them to m_91152_. TogglePetPacket's handler sends one after each
 * toggle, so the client gets a fresh screen reflecting the server's state, starting at the first
 * row with an empty search.
 */
package com.sellavel.pettoggle.network;

import com.sellavel.pettoggle.PetToggleScreen;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenPetsGuiPacket {

    private final Set<String> disabledPets;

    public OpenPetsGuiPacket(Set<String> disabledPets) {
        // Keeps the given set itself; PetToggleScreen makes its own copy.
        this.disabledPets = disabledPets;
    }

    public static void encode(OpenPetsGuiPacket packet, FriendlyByteBuf buf) {
        // The int count comes before the strings so that decode knows how many to read.
        buf.writeInt(packet.disabledPets.size());
        for (String s : packet.disabledPets) {
            buf.m_130070_(s);
        }
    }

    public static OpenPetsGuiPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        Set<String> set = new HashSet<>();
        for (int i = 0; i < size; i++) {
            set.add(buf.m_130277_());
        }
        return new OpenPetsGuiPacket(set);
    }

    /** This runs on the CLIENT. It opens the pet manager GUI. */
    public static void handle(OpenPetsGuiPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            Minecraft.m_91087_().m_91152_(new PetToggleScreen(packet.disabledPets))
        );
        ctx.get().setPacketHandled(true);
    }
}
