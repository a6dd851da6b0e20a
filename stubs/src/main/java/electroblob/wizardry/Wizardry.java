// Stand-in for Electroblob's Wizardry (not the real mod): its pre-init puts the wands in the item registry.
package electroblob.wizardry;

import electroblob.wizardry.registry.WizardryItems;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "ebwizardry")
public final class Wizardry {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        WizardryItems.init();
    }
}
