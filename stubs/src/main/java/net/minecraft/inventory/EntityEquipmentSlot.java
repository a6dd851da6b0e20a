// Stand-in for Minecraft 1.12.2 (not the real game): hand and armour slots with their kind and index.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND(EntityEquipmentSlot.Type.HAND, 0, 0, "mainhand"),
    OFFHAND(EntityEquipmentSlot.Type.HAND, 1, 5, "offhand"),
    FEET(EntityEquipmentSlot.Type.ARMOR, 0, 1, "feet"),
    LEGS(EntityEquipmentSlot.Type.ARMOR, 1, 2, "legs"),
    CHEST(EntityEquipmentSlot.Type.ARMOR, 2, 3, "chest"),
    HEAD(EntityEquipmentSlot.Type.ARMOR, 3, 4, "head");

    public enum Type {
        HAND,
        ARMOR
    }

    private final EntityEquipmentSlot.Type slotType;
    private final int index;
    private final int slotIndex;
    private final String name;

    EntityEquipmentSlot(EntityEquipmentSlot.Type slotType, int index, int slotIndex, String name) {
        this.slotType = slotType;
        this.index = index;
        this.slotIndex = slotIndex;
        this.name = name;
    }

    public EntityEquipmentSlot.Type func_188453_a() {
        return slotType;
    }

    /** Index within its kind: hands 0-1, armour 0 (feet) - 3 (head). */
    public int func_188454_b() {
        return index;
    }

    public int func_188452_c() {
        return slotIndex;
    }

    public String func_188450_d() {
        return name;
    }

    public static EntityEquipmentSlot func_188451_a(String name) {
        for (EntityEquipmentSlot s : values()) {
            if (s.name.equals(name)) {
                return s;
            }
        }
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }

    public static EntityEquipmentSlot standinArmor(int index) {
        for (EntityEquipmentSlot s : values()) {
            if (s.slotType == EntityEquipmentSlot.Type.ARMOR && s.index == index) {
                return s;
            }
        }
        throw new IllegalArgumentException("Invalid armour index " + index);
    }
}
