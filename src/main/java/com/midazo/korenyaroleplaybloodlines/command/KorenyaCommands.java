package com.midazo.korenyaroleplaybloodlines.command;

import com.mojang.brigadier.CommandDispatcher;
import com.midazo.korenyaroleplaybloodlines.world.CommandSetSpawn;
import com.midazo.korenyaroleplaybloodlines.world.CommandSpawn;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class KorenyaCommands {
    private KorenyaCommands() {}

    /**
     * Each command adds its own tree to the event's dispatcher. Registering two commands under the
     * same literal merges their trees in Brigadier instead of failing.
     */
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();
        CommandSpawn.register(d);
        CommandSetSpawn.register(d);
        CommandRoleplayName.register(d);
        CommandAge.register(d);
        CommandCustomize.register(d);
        CommandLang.register(d);
      CommandBalance.register(d);
      CommandPay.register(d);
        CommandKorenyaDate.register(d);
        CommandOoc.register(d);
        CommandLooc.register(d);
        CommandSkin.register(d);
        CommandCharacter.register(d);
        CommandVampirism.register(d);
        CommandRoleplay.register(d);
        CommandRace.register(d);
        CommandGender.register(d);
        CommandMpmShowParts.register(d);
        CommandMpmTestPart.register(d);
    }
}
