/*
 * Client-side map from entity id to a size scale. An entity with no entry reads as 1.0, the normal
 * size. This class only adds or replaces entries.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientCharacterCache {
    private static final Map<Integer, Float> SIZE_SCALE_BY_ENTITY = new ConcurrentHashMap<>();

    private ClientCharacterCache() {
    }

    public static void setSizeScale(int entityId, float scale) {
        SIZE_SCALE_BY_ENTITY.put(entityId, scale);
    }

    public static float getSizeScale(int entityId) {
        Float value = SIZE_SCALE_BY_ENTITY.get(entityId);
        return value == null ? 1.0F : value.floatValue();
    }
}
