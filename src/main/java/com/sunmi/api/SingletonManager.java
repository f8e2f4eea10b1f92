/*
 * Caches one reflectively constructed instance per class in a concurrent map owned by a lazily
 * created holder. getObjectInstance creates the instance on the first request, and
 * removeObjectInstance drops the entry so that the next request builds a fresh one.
 */
package com.sunmi.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SingletonManager {

    /**
     * The map is keyed by the requested class; lookups run without a lock, while creation and
     * removal synchronize on this map.
     */
    private final Map<Class<?>, Object> INSTANCE_MAP = new ConcurrentHashMap<>();

    private SingletonManager() {
    }

    private static class SingletonHolder {
        private static final SingletonManager INSTANCE = new SingletonManager();
    }

    public static <T> T getObjectInstance(Class<T> clazz) {
        return SingletonHolder.INSTANCE.getObjectInstanceInner(clazz, null);
    }

    public static <T> T getObjectInstance(Class<T> clazz, Class<?>[] paramTypes, Object... params) {
        return SingletonHolder.INSTANCE.getObjectInstanceInner(clazz, paramTypes, params);
    }

    public static void removeObjectInstance(Class<?> clazz) {
        SingletonHolder.INSTANCE.removeObjectInstanceInner(clazz);
    }

    private <T> T getObjectInstanceInner(Class<T> clazz, Class<?>[] paramTypes, Object... params) {
        // The unlocked containsKey skips the lock once an instance exists, and the second check
        // inside the lock stops two threads that both missed from each constructing an instance.
        if (!INSTANCE_MAP.containsKey(clazz)) {
            synchronized (INSTANCE_MAP) {
                if (!INSTANCE_MAP.containsKey(clazz)) {
                    try {
                        Constructor<T> constructor = clazz.getDeclaredConstructor(paramTypes);
                        // setAccessible lets a private constructor, such as this class's own, be
                        // used.
                        constructor.setAccessible(true);
                        T instance = constructor.newInstance(params);
                        INSTANCE_MAP.put(clazz, instance);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return (T) INSTANCE_MAP.get(clazz);
    }

    private void removeObjectInstanceInner(Class<?> clazz) {
        synchronized (INSTANCE_MAP) {
            INSTANCE_MAP.remove(clazz);
        }
    }

}
