// Stand-in for Forge's IEventBus: listeners in, events out.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Adds one listener for the event type that it takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Wires each static @SubscribeEvent method of a class; a class registered again is skipped. */
    void register(Object target);

    /** Calls each listener that takes this event's type; true when the event was cancelled. */
    boolean post(Event event);
}
