// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): an object that saves itself to and loads itself from NBT.
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

public interface INBTSerializable<T extends NBTBase> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
