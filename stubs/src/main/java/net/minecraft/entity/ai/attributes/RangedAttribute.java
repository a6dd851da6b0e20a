// Stand-in for Minecraft 1.12.2 (not the real game): an attribute whose value is clamped to [min, max].
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends BaseAttribute {
    private final double minimumValue;
    private final double maximumValue;

    public RangedAttribute(IAttribute parent, String name, double defaultValue, double min, double max) {
        super(parent, name, defaultValue);
        this.minimumValue = min;
        this.maximumValue = max;
        if (min > max) {
            throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        }
        if (defaultValue < min || defaultValue > max) {
            throw new IllegalArgumentException("Default value must be within the range");
        }
    }

    /**
     * The description is ignored here; Minecraft's class stores it and its getter returns it.
     */
    public RangedAttribute func_111117_a(String description) {
        return this;
    }

    @Override
    public double func_111109_a(double value) {
        if (Double.isNaN(value)) {
            return minimumValue;
        }
        return Math.max(minimumValue, Math.min(maximumValue, value));
    }
}
