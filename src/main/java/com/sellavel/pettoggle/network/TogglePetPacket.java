/*
 * Sent from a roster row's toggle button with the pet's item id. On the server, the handler checks
 * the id, passes it to PetToggleEvents.togglePet for that player, and answers with an
 * OpenPetsGuiPacket holding the disabled set read back from PetToggleData. The client screen has
 * already flipped its own copy, and this reply then supplies the server's set.
 */
package com.sellavel.pettoggle.network;

import com.sellavel.pettoggle.PetToggleData;
import com.sellavel.pettoggle.PetToggleEvents;

import java.util.function.Supplier;

import net.minecraft.ResourceLocationException;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class TogglePetPacket {

    private final String itemId;

    public TogglePetPacket(String itemId) {
        this.itemId = itemId;
    }

    public static void encode(TogglePetPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.itemId);
    }

    public static TogglePetPacket decode(FriendlyByteBuf buf) {
        return new TogglePetPacket(buf.m_130277_());
    }

    /**
     * This runs on the SERVER. Toggles the pet and sends back the updated GUI state.
     */
    public static void handle(TogglePetPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Work with no sending player is skipped, as is any id that fails isPetItem; neither
            // case sends a reply.
            if (player == null) return;

            if (!isPetItem(packet.itemId)) return;

            // Toggle and persist
            PetToggleEvents.togglePet(player, packet.itemId);

            // Send updated disabled set back to the client GUI
            NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new OpenPetsGuiPacket(PetToggleData.getDisabledPets(player))
            );
        });
        // setPacketHandled runs right after the work is queued, before the toggle itself takes
        // place.
        ctx.get().setPacketHandled(true);
    }

    /**
     * Uses the same rule as SavePetSettingsPacket.isPetItem and the screen's loadPets filter:
     * inventorypets namespace, a path starting with pet_, and present in the item registry. If one
     * of these changes without the others, the screen can list ids that the server refuses.
     */
    private static boolean isPetItem(String id) {
        ResourceLocation rl;
        try {
            rl = ResourceLocation.m_135820_(id);
        } catch (ResourceLocationException e) {
            return false;
        }
        return rl != null
                && rl.m_135827_().equals("inventorypets")
                && rl.m_135815_().startsWith("pet_")
                && ForgeRegistries.ITEMS.containsKey(rl);
    }
}
