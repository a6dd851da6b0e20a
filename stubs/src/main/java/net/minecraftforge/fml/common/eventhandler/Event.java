// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): base class of every bus event (cancel flag and result).
package net.minecraftforge.fml.common.eventhandler;

import java.util.concurrent.ConcurrentHashMap;

public class Event {

    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private static final ConcurrentHashMap<Class<?>, Boolean> CANCELABLE = new ConcurrentHashMap<Class<?>, Boolean>();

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

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
