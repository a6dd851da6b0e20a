package com.midazo.korenyaroleplaybloodlines;

import com.midazo.korenyaroleplaybloodlines.anticheat.AntiCheatHandler;
import com.midazo.korenyaroleplaybloodlines.character.AgingHandler;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.CharacterGateHandler;
import com.midazo.korenyaroleplaybloodlines.character.TailWagManager;
import com.midazo.korenyaroleplaybloodlines.client.KorenyaClient;
import com.midazo.korenyaroleplaybloodlines.command.CommandAge;
import com.midazo.korenyaroleplaybloodlines.command.CommandBalance;
import com.midazo.korenyaroleplaybloodlines.command.CommandCharacter;
import com.midazo.korenyaroleplaybloodlines.command.CommandCustomize;
import com.midazo.korenyaroleplaybloodlines.command.CommandGender;
import com.midazo.korenyaroleplaybloodlines.command.CommandKorenyaDate;
import com.midazo.korenyaroleplaybloodlines.command.CommandLang;
import com.midazo.korenyaroleplaybloodlines.command.CommandLooc;
import com.midazo.korenyaroleplaybloodlines.command.CommandMpmShowParts;
import com.midazo.korenyaroleplaybloodlines.command.CommandMpmTestPart;
import com.midazo.korenyaroleplaybloodlines.command.CommandOoc;
import com.midazo.korenyaroleplaybloodlines.command.CommandPay;
import com.midazo.korenyaroleplaybloodlines.command.CommandRace;
import com.midazo.korenyaroleplaybloodlines.command.CommandRoleplay;
import com.midazo.korenyaroleplaybloodlines.command.CommandRoleplayName;
import com.midazo.korenyaroleplaybloodlines.command.CommandSkin;
import com.midazo.korenyaroleplaybloodlines.command.CommandVampire;
import com.midazo.korenyaroleplaybloodlines.command.CommandVampirism;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.event.ChatBrandingHandler;
import com.midazo.korenyaroleplaybloodlines.event.ChatHandler;
import com.midazo.korenyaroleplaybloodlines.event.MovementTickHandler;
import com.midazo.korenyaroleplaybloodlines.event.PlayerEventHandler;
import com.midazo.korenyaroleplaybloodlines.event.PotionVisibilitySuppressor;
import com.midazo.korenyaroleplaybloodlines.item.ItemSilverIngot;
import com.midazo.korenyaroleplaybloodlines.item.ItemSilverSword;
import com.midazo.korenyaroleplaybloodlines.item.ItemStackSizeAdjuster;
import com.midazo.korenyaroleplaybloodlines.item.ItemWoodenStake;
import com.midazo.korenyaroleplaybloodlines.item.UnlimitedDurabilityHandler;
import com.midazo.korenyaroleplaybloodlines.language.LanguageTeachingManager;
import com.midazo.korenyaroleplaybloodlines.mage.ItemMasterWand;
import com.midazo.korenyaroleplaybloodlines.mage.MageCooldownTracker;
import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.race.MeifwaClawsManager;
import com.midazo.korenyaroleplaybloodlines.race.MeifwaCombatHandler;
import com.midazo.korenyaroleplaybloodlines.race.VampireCombatHandler;
import com.midazo.korenyaroleplaybloodlines.race.WerewolfAbilityManager;
import com.midazo.korenyaroleplaybloodlines.race.WerewolfResistanceHandler;
import com.midazo.korenyaroleplaybloodlines.race.WerewolfSilverHandler;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.KorenyaWingsIntegration;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.VampirismGarlicWeaknessGuard;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.VampirismIntegration;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.VampirismMobCombatHandler;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.VampirismObsidianArmorSpeedGuard;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.VampirismVampireSlownessGuard;
import com.midazo.korenyaroleplaybloodlines.world.CommandSetSpawn;
import com.midazo.korenyaroleplaybloodlines.world.CommandSpawn;
import com.midazo.korenyaroleplaybloodlines.world.DayNightCycleHandler;
import com.midazo.korenyaroleplaybloodlines.world.DoorKnockHandler;
import com.midazo.korenyaroleplaybloodlines.world.RespawnSettingsHandler;

import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * The mod's start: every handler, capability, message, item and command is registered here and
 * nowhere else. Client-only parts go through {@link KorenyaClient}, which a dedicated server never loads.
 */
@Mod(modid = KorenyaRoleplayBloodlines.MODID, name = "Korenya Roleplay Bloodlines", version = "1.0")
public class KorenyaRoleplayBloodlines {

    public static final String MODID = "korenyarp";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        KorenyaConfig.load(event);
        CapabilityCharacterData.register();
        CapabilityPlayerMovement.register();
        NetworkHandler.registerMessages();

        Object[] handlers = {
                this, new AgingHandler(), new CharacterGateHandler(), new TailWagManager(), new PlayerEventHandler(),
                new ChatHandler(), new ChatBrandingHandler(), new MovementTickHandler(), new PotionVisibilitySuppressor(),
                new AntiCheatHandler(), new DayNightCycleHandler(), new DoorKnockHandler(), new RespawnSettingsHandler(),
                LanguageTeachingManager.INSTANCE, new MageCooldownTracker(), new UnlimitedDurabilityHandler(),
                new MeifwaClawsManager(), new MeifwaCombatHandler(), new VampireCombatHandler(), new WerewolfAbilityManager(),
                new WerewolfResistanceHandler(), new WerewolfSilverHandler(), new VampireAbilityManager(),
                new KorenyaWingsIntegration(), new VampirismGarlicWeaknessGuard(), new VampirismMobCombatHandler(),
                new VampirismObsidianArmorSpeedGuard(), new VampirismVampireSlownessGuard()
        };
        for (Object handler : handlers) {
            MinecraftForge.EVENT_BUS.register(handler);
        }
        if (event.getSide().isClient()) {
            KorenyaClient.preInit();
        }
    }

    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().registerAll(new ItemSilverIngot(), new ItemSilverSword(), new ItemWoodenStake(), new ItemMasterWand());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        if (event.getSide().isClient()) {
            KorenyaClient.init();
        }
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        ItemStackSizeAdjuster.apply();
        VampirismIntegration.disableAutomaticTurning();
        VampirismIntegration.disableVampirismUiClutter();
        if (event.getSide().isClient()) {
            KorenyaClient.postInit();
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandAge());
        event.registerServerCommand(new CommandBalance());
        event.registerServerCommand(new CommandCharacter());
        event.registerServerCommand(new CommandCustomize());
        event.registerServerCommand(new CommandGender());
        event.registerServerCommand(new CommandKorenyaDate());
        event.registerServerCommand(new CommandLang());
        event.registerServerCommand(new CommandLooc());
        event.registerServerCommand(new CommandMpmShowParts());
        event.registerServerCommand(new CommandMpmTestPart());
        event.registerServerCommand(new CommandOoc());
        event.registerServerCommand(new CommandPay());
        event.registerServerCommand(new CommandRace());
        event.registerServerCommand(new CommandRoleplay());
        event.registerServerCommand(new CommandSkin());
        event.registerServerCommand(new CommandVampire());
        event.registerServerCommand(new CommandVampirism());
        event.registerServerCommand(new CommandRoleplayName());
        event.registerServerCommand(new CommandSpawn());
        event.registerServerCommand(new CommandSetSpawn());
    }
}
