// Stand-in for Minecraft 1.12.2 (not the real game): a modifier with operation 0 (add), 1 (add base x amount), 2 (multiply by 1 + amount).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final double amount;
    private final int operation;
    private final String name;
    private final UUID id;

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Modifier name cannot be empty");
        }
        if (operation < 0 || operation > 2) {
            throw new IllegalArgumentException("Invalid operation");
        }
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID func_111167_a() {
        return id;
    }

    public String func_111166_b() {
        return name;
    }

    public int func_111169_c() {
        return operation;
    }

    public double func_111164_d() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        // A null id makes this and hashCode throw; Minecraft's class treats two null ids as equal
        // and hashes a null id to zero.
        return o instanceof AttributeModifier && id.equals(((AttributeModifier) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}";
    }
}
