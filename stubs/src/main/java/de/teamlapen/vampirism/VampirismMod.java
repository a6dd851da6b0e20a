// Stand-in for Vampirism (not the real mod): its client pre-init registers its key bindings.
package de.teamlapen.vampirism;

import de.teamlapen.vampirism.client.core.ModKeys;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "vampirism")
public final class VampirismMod {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        if (event.getSide().isClient()) {
            ModKeys.register();
        }
    }
}
