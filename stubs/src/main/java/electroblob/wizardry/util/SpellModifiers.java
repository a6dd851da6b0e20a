// Stand-in for Electroblob's Wizardry (not the real mod): named multipliers applied to a cast (1.0 when unset).
package electroblob.wizardry.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpellModifiers {
    public static final String POTENCY = "potency";
    public static final String COST = "cost";

    private final Map<String, Float> values = new LinkedHashMap<String, Float>();

    public SpellModifiers() {
    }

    public SpellModifiers set(String key, float value) {
        values.put(key, value);
        return this;
    }

    public float get(String key) {
        Float value = values.get(key);
        return value == null ? 1.0F : value;
    }

    public Map<String, Float> getModifiers() { return values; }
}
