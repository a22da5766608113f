// Stand-in for Minecraft's ServerPlayer: the player as the server holds it.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    /**
     * onUpdateAbilities: the game sends the abilities to the player's client. The stand-in's client
     * and server share this one player, so the client sees them already.
     */
    public void m_6885_() {
    }
}
