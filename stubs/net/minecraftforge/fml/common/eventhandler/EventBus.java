// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Calls each @SubscribeEvent method whose parameter fits the posted event. */
public class EventBus {
    private static class Listener {
        final Object target;
        final Method method;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    /** An object brings its instance methods, a class its static ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        for (Method method : clazz.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            if (Modifier.isStatic(method.getModifiers()) != isClass) continue;
            listeners.add(new Listener(isClass ? null : target, method));
        }
    }

    public boolean post(Event event) {
        // Listeners run in registration order, and later ones still run after one cancels the
        // event; Forge orders them by priority and skips a cancelled event unless a listener asks
        // to receive it.
        for (Listener listener : new ArrayList<>(listeners)) {
            Class<?> param = listener.method.getParameterTypes()[0];
            if (!param.isInstance(event)) continue;
            if (event instanceof GenericEvent) {
                Type generic = listener.method.getGenericParameterTypes()[0];
                if (generic instanceof ParameterizedType && !((ParameterizedType) generic).getActualTypeArguments()[0].equals(((GenericEvent<?>) event).getGenericType())) continue;
            }
            try {
                listener.method.invoke(listener.target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
