/*
 * Registers the per-player movement-state capability and offers a null-checked lookup for it.
 * register() supplies a factory that builds a fresh PlayerMovementState for each holder, and a
 * Storage that keeps nothing. get() returns null until the capability field is injected, so
 * callers such as MovementStateManager must handle a null result.
 */
package com.midazo.korenyaroleplaybloodlines.movement;

import java.util.concurrent.Callable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

public final class CapabilityPlayerMovement {

    @CapabilityInject(IPlayerMovementState.class)
    public static Capability<IPlayerMovementState> MOVEMENT_CAPABILITY = null;

    private CapabilityPlayerMovement() {
    }

    public static void register() {
        CapabilityManager.INSTANCE.register(IPlayerMovementState.class, new Storage(),
                new Callable<IPlayerMovementState>() {
                    @Override
                    public IPlayerMovementState call() {
                        return new PlayerMovementState();
                    }
                });
    }

    public static IPlayerMovementState get(EntityPlayer player) {
        if (player == null || MOVEMENT_CAPABILITY == null) {
            return null;
        }
        return player.getCapability(MOVEMENT_CAPABILITY, null);
    }

    private static class Storage implements Capability.IStorage<IPlayerMovementState> {
        @Override
        public NBTBase writeNBT(Capability<IPlayerMovementState> capability, IPlayerMovementState instance, EnumFacing side) {
            // Nothing is written here and readNBT ignores its input, so this storage keeps no
            // movement state in NBT.
            return null;
        }

        @Override
        public void readNBT(Capability<IPlayerMovementState> capability, IPlayerMovementState instance, EnumFacing side, NBTBase nbt) {
        }
    }
}
