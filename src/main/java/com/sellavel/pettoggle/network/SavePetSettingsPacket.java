/*
 * Sends a pet id and its edited settings tag from client to server, where the handler stores them
 * for the sending player through PetSettingsData.saveSettings. The id is checked against the same
 * rule the roster screen uses to list pets. A request that fails the check, or has no sender, is
 * dropped without any reply.
 */
package com.sellavel.pettoggle.network;

import com.sellavel.pettoggle.PetSettingsData;

import java.util.function.Supplier;

import net.minecraft.ResourceLocationException;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client -> Server: save updated per-pet settings for the named pet.
 */
public class SavePetSettingsPacket {

    private final String      petId;
    private final CompoundTag settings;

    public SavePetSettingsPacket(String petId, CompoundTag settings) {
        this.petId    = petId;
        this.settings = settings;
    }

    public static void encode(SavePetSettingsPacket p, FriendlyByteBuf buf) {
        buf.m_130070_(p.petId);
        buf.m_130079_(p.settings);
    }

    public static SavePetSettingsPacket decode(FriendlyByteBuf buf) {
        String     id  = buf.m_130277_();
        // A null tag read from the buffer becomes an empty CompoundTag, so saveSettings is never
        // passed null from this packet.
        CompoundTag ct = buf.m_130260_();
        return new SavePetSettingsPacket(id, ct != null ? ct : new CompoundTag());
    }

    public static void handle(SavePetSettingsPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!isPetItem(p.petId)) return;
            PetSettingsData.saveSettings(player, p.petId, p.settings);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Accepts an id only when it parses, its m_135827_ is inventorypets, its m_135815_ starts with
     * pet_, and the item registry contains it. An id in another namespace, or an unregistered
     * inventorypets:pet_ path, returns false.
     */
    private static boolean isPetItem(String id) {
        ResourceLocation rl;
        try {
            rl = ResourceLocation.m_135820_(id);
        } catch (ResourceLocationException e) {
            return false;
        }
        // rl is also checked for null, so a null parse result is treated like a malformed id.
        return rl != null
                && rl.m_135827_().equals("inventorypets")
                && rl.m_135815_().startsWith("pet_")
                && ForgeRegistries.ITEMS.containsKey(rl);
    }
}
