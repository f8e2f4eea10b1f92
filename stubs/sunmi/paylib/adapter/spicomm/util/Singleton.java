package sunmi.paylib.adapter.spicomm.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the pay library's singleton registry (vendor SDK, absent here): one instance per class. */
public final class Singleton {
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    private Singleton() {
    }

    public static synchronized <T> T getObjectInstance(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(type, instance);
        }
        return type.cast(instance);
    }
}
