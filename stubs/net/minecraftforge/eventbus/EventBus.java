// Stand-in for Forge's EventBus: calls the listeners that take each event posted to it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    private final List<Consumer<Event>> listeners = new ArrayList<>();
    private final Set<Object> registered = new HashSet<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // A lambda keeps no record of its event type, so the cast on the way in tells: a
        // listener that takes another type refuses the event.
        listeners.add(event -> {
            try {
                ((Consumer<Event>) listener).accept(event);
            } catch (ClassCastException e) {
                // not this listener's event
            }
        });
    }

    public void register(Object target) {
        if (!(target instanceof Class<?> type) || !registered.add(target)) return;
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != 1) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            listeners.add(event -> {
                if (eventType.isInstance(event)) invoke(method, event);
            });
        }
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean post(Event event) {
        for (Consumer<Event> listener : listeners) listener.accept(event);
        return event.isCanceled();
    }
}
