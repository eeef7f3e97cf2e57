/*
 * Keeps registered objects, compared by identity, in a copy-on-write list so delivery can iterate
 * while receivers unregister, and caches each class's marked one-parameter methods per class. A
 * post made off the main thread is handed to the main looper; on that thread, delivery is
 * immediate and in registration order. A receiver's unchecked exception reaches the poster; a
 * checked one is wrapped in RuntimeException.
 */
package com.mcxiaoke.bus;

import android.os.Handler;
import android.os.Looper;

import com.mcxiaoke.bus.annotation.BusReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mcxiaoke event bus, which is not served: one in-process bus. Objects register
 * themselves; a posted event goes to each @BusReceiver method of a registered object whose single
 * parameter type accepts the event's class, on the main thread (at once when posted there).
 * The app calls it under two sets of names: a()/getDefault() for the shared bus,
 * a(o)/register(o), b(o)/unregister(o) and d(e)/post(e).
 */
public class Bus {
    private static final Bus DEFAULT = new Bus();

    private final List<Object> targets = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<Method>> receivers = new HashMap<>();

    public static Bus a() {
        return DEFAULT;
    }

    public static Bus getDefault() {
        return DEFAULT;
    }

    public void a(Object target) {
        register(target);
    }

    public void b(Object target) {
        unregister(target);
    }

    public void d(Object event) {
        post(event);
    }

    public void register(Object target) {
        if (target != null && !isRegistered(target)) {
            targets.add(target);
        }
    }

    /**
     * An object that was never registered is left alone.
     */
    public void unregister(Object target) {
        for (Object registered : targets) {
            if (registered == target) {
                targets.remove(registered);
            }
        }
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private boolean isRegistered(Object target) {
        for (Object registered : targets) {
            if (registered == target) {
                return true;
            }
        }
        return false;
    }

    private void deliver(Object event) {
        for (Object target : targets) {
            for (Method method : receiversOf(target.getClass())) {
                // A receiver may unregister itself or others while the event is handed out.
                if (method.getParameterTypes()[0].isAssignableFrom(event.getClass()) && isRegistered(target)) {
                    invoke(method, target, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object target, Object event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The marked one-parameter methods of the class and its superclasses (the framework's own
     * classes hold none); an overridden receiver is listed once.
     */
    private synchronized List<Method> receiversOf(Class<?> type) {
        List<Method> found = receivers.get(type);
        if (found == null) {
            found = new ArrayList<>();
            Set<String> signatures = new HashSet<>();
            for (Class<?> c = type; c != null && !isFramework(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(BusReceiver.class) && method.getParameterTypes().length == 1
                            && signatures.add(method.getName() + "(" + method.getParameterTypes()[0].getName() + ")")) {
                        method.setAccessible(true);
                        found.add(method);
                    }
                }
            }
            receivers.put(type, found);
        }
        return found;
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("android.");
    }
}
