// Stand-in for Forge's NetworkEvent: the context a packet's handler runs in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {

        private final ServerPlayer sender;
        private boolean packetHandled;

        /** A null sender is a packet that came from the server to the client. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** Runs the work on the receiving side's thread; the stand-in has one, so it runs now. */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }

        public boolean getPacketHandled() { return packetHandled; }

        public ServerPlayer getSender() { return sender; }
    }
}
