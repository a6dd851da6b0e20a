/*
 * Attaches one CharacterData to its holder as a Forge capability and answers only for
 * CHARACTER_CAPABILITY, for any facing. Saving and loading pass that single instance to the
 * storage registered with the capability, with a null facing, so the storage class decides the NBT
 * layout.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class CharacterDataProvider implements ICapabilitySerializable<NBTBase> {

    /**
     * Created along with the provider and never replaced, so every lookup and every NBT round trip
     * works on the same object.
     */
    private final ICharacterData instance = new CharacterData();

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityCharacterData.CHARACTER_CAPABILITY;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityCharacterData.CHARACTER_CAPABILITY) {
            return CapabilityCharacterData.CHARACTER_CAPABILITY.cast(instance);
        }
        // Any other capability gets null, which matches hasCapability returning false for it.
        return null;
    }

    @Override
    public NBTBase serializeNBT() {
        return CapabilityCharacterData.CHARACTER_CAPABILITY.getStorage()
                .writeNBT(CapabilityCharacterData.CHARACTER_CAPABILITY, instance, null);
    }

    @Override
    public void deserializeNBT(NBTBase nbt) {
        CapabilityCharacterData.CHARACTER_CAPABILITY.getStorage()
                .readNBT(CapabilityCharacterData.CHARACTER_CAPABILITY, instance, null, nbt);
    }
}
