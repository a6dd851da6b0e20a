package com.midazo.korenyaroleplaybloodlines.movement;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/**
 * Gives each player its own PlayerMovementState. Not serializable: movement state is not saved, so
 * a loaded player starts in NONE. Only MOVEMENT_CAPABILITY is answered.
 */
public class PlayerMovementProvider implements ICapabilityProvider {

    private final IPlayerMovementState instance = new PlayerMovementState();

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityPlayerMovement.MOVEMENT_CAPABILITY;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityPlayerMovement.MOVEMENT_CAPABILITY) {
            return CapabilityPlayerMovement.MOVEMENT_CAPABILITY.cast(instance);
        }
        return null;
    }
}
