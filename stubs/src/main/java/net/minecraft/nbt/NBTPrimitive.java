// Stand-in for Minecraft 1.12.2 (not the real game): a numeric NBT tag (byte, short, int, long, float or double,
// by its type id) readable as any number type.
package net.minecraft.nbt;

public class NBTPrimitive extends NBTBase {
    private final byte id;
    private final Number data;

    /** id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double; data is boxed as that type. */
    NBTPrimitive(int id, Number data) {
        this.id = (byte) id;
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return id;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTPrimitive(id, data);
    }

    public long func_150291_c() {
        return data.longValue();
    }

    public int func_150287_d() {
        return data.intValue();
    }

    public byte func_150290_f() {
        return data.byteValue();
    }

    public double func_150286_g() {
        return data.doubleValue();
    }

    public float func_150288_h() {
        return data.floatValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return id == 3 ? data.toString() : data.toString() + "?bs?Lfd".charAt(id);
    }
}
