// Stand-in for Simple Voice Chat (not the real mod): when the server starts it loads the voice chat plugins.
package de.maxhenkel.voicechat;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = "voicechat")
public final class VoicechatMod {
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        Voicechat.start(Loader.standinModClasses());
    }
}
