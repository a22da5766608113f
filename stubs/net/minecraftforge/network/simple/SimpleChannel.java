// Stand-in for Forge's SimpleChannel: packets by discriminator, between one client and one server player.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    private record Message(int index, Class<?> type, BiConsumer<Object, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, ?> decoder, BiConsumer<Object, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Integer, Message> byIndex = new TreeMap<>();
    private final Map<Class<?>, Message> byType = new HashMap<>();
    private ServerPlayer connected;

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts,
            Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message message = new Message(index, type, (BiConsumer<Object, FriendlyByteBuf>) encoder, decoder,
                (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    /** Connects the client to this server player, when each side accepts the other's version. */
    public void connect(ServerPlayer player) {
        String v = version.get();
        // Forge compares these versions during the login handshake and disconnects a client it
        // refuses; here a refusal throws at connect instead.
        if (!clientAccepts.test(v) || !serverAccepts.test(v)) {
            throw new IllegalStateException("Channel " + name + " refuses version " + v);
        }
        connected = player;
    }

    /** Runs the message's handler on the server, with the connected player as sender. */
    public void sendToServer(Object message) {
        deliver(message, connected);
    }

    /** Runs the message's handler on the client of the target player, with no sender. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        // Forge sends a PLAYER target to whichever player it names; here a message for any player
        // but the connected one is dropped with no error or output.
        if (target.player().get() == connected) deliver(message, null);
    }

    /** Writes the discriminator and the message, then reads them back on the other side. */
    private void deliver(Object message, ServerPlayer sender) {
        Message out = byType.get(message.getClass());
        if (out == null) {
            throw new IllegalArgumentException(message.getClass().getName() + " is not registered on " + name);
        }
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(out.index());
        out.encoder().accept(message, new FriendlyByteBuf(bytes));

        // The decoder reads from the same buffer the encoder just filled, on the caller's thread;
        // no network lies between the two sides.
        Message in = byIndex.get((int) bytes.readUnsignedByte());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler().accept(in.decoder().apply(new FriendlyByteBuf(bytes)), () -> context);
        if (!context.getPacketHandled()) System.err.println(in.type().getSimpleName() + " was not handled");
    }

    public String toString() {
        StringBuilder text = new StringBuilder("channel " + name + ":");
        byIndex.forEach((index, m) -> text.append(' ').append(index).append('=').append(m.type().getSimpleName()));
        return text.toString();
    }
}
