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

    EntityEquipmentSlot(EntityEquipmentSlot.Type slotType, int index, int slotIndex, String name) {
        this.slotType = slotType;
        this.index = index;
    }

    public EntityEquipmentSlot.Type func_188453_a() {
        return slotType;
    }

    /** Index within its kind: hands 0-1, armour 0 (feet) - 3 (head). */
    public int func_188454_b() {
        return index;
    }
}
