// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): base class of every bus event (cancel flag and result).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.ConcurrentHashMap;

public class Event {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private static final ConcurrentHashMap<Class<?>, Boolean> CANCELABLE = new ConcurrentHashMap<Class<?>, Boolean>();
    private static final ConcurrentHashMap<Class<?>, Boolean> HAS_RESULT = new ConcurrentHashMap<Class<?>, Boolean>();

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    public boolean isCancelable() {
        Class<?> c = getClass();
        Boolean b = CANCELABLE.get(c);
        if (b == null) {
            boolean found = false;
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                if (k.isAnnotationPresent(Cancelable.class)) {
                    found = true;
                    break;
                }
            }
            b = Boolean.valueOf(found);
            CANCELABLE.put(c, b);
        }
        return b.booleanValue();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }

    public boolean hasResult() {
        Class<?> c = getClass();
        Boolean b = HAS_RESULT.get(c);
        if (b == null) {
            boolean found = false;
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                if (k.isAnnotationPresent(HasResult.class)
                        || k.isAnnotationPresent(net.minecraftforge.fml.common.eventhandler.HasResult.class)) {
                    found = true;
                    break;
                }
            }
            b = Boolean.valueOf(found);
            HAS_RESULT.put(c, b);
        }
        return b.booleanValue();
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
