/*
 * Registers a /pets command with no arguments. Running it reads the executing player's disabled
 * pet set and sends it to that player alone in an OpenPetsGuiPacket, so the client can open its
 * pet screen.
 */
package com.sellavel.pettoggle;

import com.sellavel.pettoggle.network.NetworkHandler;
import com.sellavel.pettoggle.network.OpenPetsGuiPacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class PetToggleCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("pets")
                .executes(ctx -> {
                    // The command acts on the ServerPlayer the source resolves to.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    NetworkHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new OpenPetsGuiPacket(PetToggleData.getDisabledPets(player))
                    );
                    // Brigadier treats the returned int as the command's result count, here a
                    // single success.
                    return 1;
                })
        );
    }
}
