// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): the event bus. register(Object) finds @SubscribeEvent
// methods by reflection; post(Event) runs every matching handler in priority order and returns whether the event
// ended up cancelled.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.common.FMLLog;

public class EventBus {

    private static final class Listener {
        final Object target; // null for static methods
        final Method method;
        final Class<?> eventType;
        final Type genericFilter; // null = any
        final EventPriority priority;
        final boolean receiveCanceled;
        final long order;

        Listener(Object target, Method method, Class<?> eventType, Type genericFilter,
                EventPriority priority, boolean receiveCanceled, long order) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.order = order;
        }
    }

    private static final Comparator<Listener> ORDER = new Comparator<Listener>() {
        @Override
        public int compare(Listener a, Listener b) {
            int c = a.priority.ordinal() - b.priority.ordinal();
            if (c != 0) {
                return c;
            }
            return a.order < b.order ? -1 : (a.order == b.order ? 0 : 1);
        }
    };

    private final List<Listener> listeners = new ArrayList<Listener>();
    private final IdentityHashMap<Object, Boolean> registered = new IdentityHashMap<Object, Boolean>();
    private final Map<Class<?>, Listener[]> cache = new HashMap<Class<?>, Listener[]>();
    private long nextOrder;

    public EventBus() {
    }

    /** Registers an object's @SubscribeEvent instance methods, or a Class's static ones. */
    public void register(Object target) {
        if (target == null) {
            throw new NullPointerException("target");
        }
        synchronized (this) {
            if (registered.containsKey(target)) {
                return;
            }
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<Listener>();
        for (Method m : clazz.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) {
                sub = findInheritedAnnotation(clazz, m);
                if (sub == null) {
                    continue;
                }
            }
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            if (isStatic != isClass) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                        + params.length + " arguments; event handler methods must take exactly one Event subclass argument.");
            }
            Type filter = null;
            if (GenericEvent.class.isAssignableFrom(params[0])) {
                Type gp = m.getGenericParameterTypes()[0];
                if (gp instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) gp).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (!(arg instanceof WildcardType)) {
                        filter = arg;
                    }
                }
            }
            try {
                m.setAccessible(true);
            } catch (RuntimeException ignored) {
                // left inaccessible; invoke will report it
            }
            synchronized (this) {
                found.add(new Listener(isClass ? null : target, m, params[0], filter, sub.priority(),
                        sub.receiveCanceled(), nextOrder++));
            }
        }
        synchronized (this) {
            registered.put(target, Boolean.TRUE);
            listeners.addAll(found);
            cache.clear();
        }
    }

    /**
     * For an object, only its superclasses are searched here; Forge also checks the class's
     * interfaces, so a handler annotated only on an interface method registers in Forge but is
     * skipped in this stub.
     */
    private static SubscribeEvent findInheritedAnnotation(Class<?> clazz, Method m) {
        // An overriding method without the annotation still counts when the overridden one had it.
        for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Method d = k.getDeclaredMethod(m.getName(), m.getParameterTypes());
                SubscribeEvent s = d.getAnnotation(SubscribeEvent.class);
                if (s != null) {
                    return s;
                }
            } catch (NoSuchMethodException e) {
                // keep looking
            }
        }
        return null;
    }

    private Listener[] listenersFor(Class<?> eventClass) {
        synchronized (this) {
            Listener[] arr = cache.get(eventClass);
            if (arr == null) {
                List<Listener> match = new ArrayList<Listener>();
                for (Listener l : listeners) {
                    if (l.eventType.isAssignableFrom(eventClass)) {
                        match.add(l);
                    }
                }
                Collections.sort(match, ORDER);
                arr = match.toArray(new Listener[match.size()]);
                cache.put(eventClass, arr);
            }
            return arr;
        }
    }

    /** Runs every handler for this event; returns true if the event is cancelled afterwards. */
    public boolean post(Event event) {
        Listener[] arr = listenersFor(event.getClass());
        Type generic = event instanceof GenericEvent<?> ? ((GenericEvent<?>) event).getGenericType() : null;
        // Forge sets the event's phase as each priority band starts; this stub keeps no phase and
        // only calls the handlers in order.
        for (Listener l : arr) {
            if (l.genericFilter != null && !l.genericFilter.equals(generic)) {
                continue;
            }
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                FMLLog.log.error("Exception caught during firing event " + event + " in handler " + l.method, cause);
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                FMLLog.log.error("Could not call event handler " + l.method, e);
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
