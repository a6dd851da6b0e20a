package com.midazo.korenyaroleplaybloodlines.client;

import com.midazo.korenyaroleplaybloodlines.client.gui.KorenyaDisconnectRedirectHandler;
import com.midazo.korenyaroleplaybloodlines.client.gui.MainMenuButtonHandler;
import com.midazo.korenyaroleplaybloodlines.client.render.NaveyaSkinInjector;
import com.midazo.korenyaroleplaybloodlines.client.render.PlayerModelInjector;
import com.midazo.korenyaroleplaybloodlines.mage.MageKeyBindings;
import com.midazo.korenyaroleplaybloodlines.race.integration.DynamicSurroundingsFootstepGuard;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.client.VampireFeedCrosshairOverlay;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.client.VampirismCategoryLabelOverride;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.client.VampirismClientIntegration;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.client.VampirismHunterTooltipIntegration;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The client-only part of the mod's start, called by the @Mod class on the client side alone.
 */
@SideOnly(Side.CLIENT)
public final class KorenyaClient {

    private KorenyaClient() {
    }

    public static void preInit() {
        KeyBindings.register();
        Object[] handlers = {
                new ClientChatHandler(), new KeyInputHandler(), new MeifwaDodgeFovHandler(), new RaceNightVisionHandler(),
                new NaveyaSkinInjector(), new MainMenuButtonHandler(), new KorenyaDisconnectRedirectHandler(),
                new DynamicSurroundingsFootstepGuard(), new VampireFeedCrosshairOverlay(), new VampirismCategoryLabelOverride(),
                new VampirismHunterTooltipIntegration()
        };
        for (Object handler : handlers) {
            MinecraftForge.EVENT_BUS.register(handler);
        }
    }

    public static void init() {
        PlayerModelInjector.inject();
    }

    public static void postInit() {
        MageKeyBindings.register();
        VampirismClientIntegration.unbindVampirismKeybinds();
        VampirismClientIntegration.removeDuplicateSuckKeybind();
        VampirismClientIntegration.removeVisionKeybind();
    }
}
