// Stand-in for Minecraft 1.12.2 (not the real game): base of the NBT tag tree (type id, deep copy).
package net.minecraft.nbt;

public abstract class NBTBase {
    /** Type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTBase && ((NBTBase) o).func_74732_a() == func_74732_a();
    }

    @Override
    public int hashCode() {
        return func_74732_a();
    }
}
