/*
 * Mod entry point. The constructor adds a common-setup listener on the mod event bus and registers
 * PetToggleEvents on the Forge event bus. Network channel registration is deferred to the setup
 * phase, which then logs an initialisation message.
 */
package com.sellavel.pettoggle;

import com.sellavel.pettoggle.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(PetToggleMod.MOD_ID)
public class PetToggleMod {

    public static final String MOD_ID = "pettoggle";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public PetToggleMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::setup);
        // Registering the class rather than an instance subscribes its static handler methods.
        MinecraftForge.EVENT_BUS.register(PetToggleEvents.class);
    }

    private void setup(final FMLCommonSetupEvent event) {
        NetworkHandler.register();
        LOGGER.info("Pet Toggle initialized");
    }
}
