// Stand-in for Forge's MinecraftForge and its event bus (Forge is served by no registry here).
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Holds the Forge event bus. */
public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    /** Calls each registered handler whose parameter type the posted event is. */
    public static final class EventBus {
        private final Set<Method> handlers = new LinkedHashSet<>();

        /** Puts the class's static {@code @SubscribeEvent} methods on this bus. */
        public void register(Class<?> subscriber) {
            for (Method m : subscriber.getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) {
                    handlers.add(m);
                }
            }
        }

        public void post(Object event) {
            for (Method m : handlers) {
                if (!m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
