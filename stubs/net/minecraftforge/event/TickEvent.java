// Stand-in for Forge's TickEvent: the start and end of a tick, on one side.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {

    public enum Phase { START, END }

    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    /** A player's tick, on the server's side for a server player. */
    public static class PlayerTickEvent extends TickEvent {

        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(player instanceof ServerPlayer ? LogicalSide.SERVER : LogicalSide.CLIENT, phase);
            this.player = player;
        }
    }
}
