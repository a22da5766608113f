/*
 * Declares the single pettoggle:main SimpleChannel and registers six message types on it. register
 * gives each type a numeric id from its position in the call sequence. For a message to decode as
 * the right class, both sides must register the same types in the same order.
 */
package com.sellavel.pettoggle.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * This string is sent as this side's version and compared with equals on both client and
     * server, so peers are accepted only when they report exactly the same string.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("pettoggle", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // Ids run from 0 to 5 in the order below: OpenPetsGuiPacket gets 0 and
        // RequestPetListPacket gets 5. Moving or inserting a registration shifts every later id.
        int id = 0;

        CHANNEL.registerMessage(id++,
                OpenPetsGuiPacket.class,
                OpenPetsGuiPacket::encode,
                OpenPetsGuiPacket::decode,
                OpenPetsGuiPacket::handle
        );

        CHANNEL.registerMessage(id++,
                TogglePetPacket.class,
                TogglePetPacket::encode,
                TogglePetPacket::decode,
                TogglePetPacket::handle
        );

        CHANNEL.registerMessage(id++,
                RequestPetSettingsPacket.class,
                RequestPetSettingsPacket::encode,
                RequestPetSettingsPacket::decode,
                RequestPetSettingsPacket::handle
        );

        CHANNEL.registerMessage(id++,
                OpenPetSettingsPacket.class,
                OpenPetSettingsPacket::encode,
                OpenPetSettingsPacket::decode,
                OpenPetSettingsPacket::handle
        );

        CHANNEL.registerMessage(id++,
                SavePetSettingsPacket.class,
                SavePetSettingsPacket::encode,
                SavePetSettingsPacket::decode,
                SavePetSettingsPacket::handle
        );

        CHANNEL.registerMessage(id++,
                RequestPetListPacket.class,
                RequestPetListPacket::encode,
                RequestPetListPacket::decode,
                RequestPetListPacket::handle
        );
    }
}
