// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a named group of config properties, in file order.
package net.minecraftforge.common.config;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigCategory {
    private final String qualifiedName;
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    private boolean changed;

    public ConfigCategory(String qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    /** Last part of the name (the text after the last '.'). */
    public String getName() {
        int i = qualifiedName.lastIndexOf('.');
        return i < 0 ? qualifiedName : qualifiedName.substring(i + 1);
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    public Property get(String key) {
        return properties.get(key);
    }

    public Property put(String key, Property value) {
        changed = true;
        return properties.put(key, value);
    }

    public Property remove(String key) {
        Property p = properties.remove(key);
        if (p != null) {
            changed = true;
        }
        return p;
    }

    public Collection<Property> values() {
        return Collections.unmodifiableCollection(properties.values());
    }

    /**
     * Looks only at this category's own properties, not at child categories as Forge does;
     * Configuration.hasChanged covers children by checking every category.
     */
    public boolean hasChanged() {
        if (changed) {
            return true;
        }
        for (Property p : properties.values()) {
            if (p.hasChanged()) {
                return true;
            }
        }
        return false;
    }

    void resetChangedState() {
        changed = false;
        for (Property p : properties.values()) {
            p.resetChangedState();
        }
    }

    void putLoaded(String key, Property value) {
        properties.put(key, value);
    }

    @Override
    public String toString() {
        return qualifiedName;
    }
}
