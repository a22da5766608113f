// Stand-in for Forge's NetworkRegistry: makes the channels, and keeps them for the connection.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {

    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions,
                serverAcceptedVersions);
        // Forge throws for a channel name already registered; here a second channel with that name
        // is simply added.
        CHANNELS.add(channel);
        return channel;
    }

    public static List<SimpleChannel> channels() { return CHANNELS; }
}
