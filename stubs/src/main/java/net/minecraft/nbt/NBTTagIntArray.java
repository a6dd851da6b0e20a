// Stand-in for Minecraft 1.12.2 (not the real game): an int array NBT tag.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    private final int[] data;

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    public int[] func_150302_c() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 11;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagIntArray(data.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagIntArray && Arrays.equals(((NBTTagIntArray) o).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) {
            sb.append(i == 0 ? "" : ",").append(data[i]);
        }
        return sb.append(']').toString();
    }
}
