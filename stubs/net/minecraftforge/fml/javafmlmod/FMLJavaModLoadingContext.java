// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus of the mod being loaded.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {

    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus = new EventBus();

    /** The loader makes a fresh context, with its own mod bus, before it constructs a mod. */
    public static FMLJavaModLoadingContext make() {
        current = new FMLJavaModLoadingContext();
        return current;
    }

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modEventBus; }
}
