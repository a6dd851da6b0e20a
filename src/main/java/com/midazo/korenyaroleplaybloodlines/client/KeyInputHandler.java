/*
 * Turns client key presses into server packets. onKeyInput checks every ability binding from
 * KeyBindings and sends one MessageVampireAbilityAction for each press. onClientTick goes through
 * the spell keys from MageKeyBindings and sends a MessageCastMageSpell while a key is held. Both
 * return early when there is no client player.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import com.midazo.korenyaroleplaybloodlines.mage.MageKeyBindings;
import com.midazo.korenyaroleplaybloodlines.network.MessageCastMageSpell;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;

import electroblob.wizardry.spell.Spell;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class KeyInputHandler {
    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Returns early when no player exists, for example on the main menu. The KeyBindings
        // fields must already be registered, or the checks below would fail on null.
        if (Minecraft.func_71410_x().field_71439_g == null) {
            return;
        }

        // isPressed uses up one queued press each time it returns true, so each press sends one
        // packet. Meif'wa and werewolf abilities share this same ability message type.
        if (KeyBindings.vampireFeed.func_151468_f()) {
            sendAbility(VampireAbility.FEED);
        }
        if (KeyBindings.vampireTurn.func_151468_f()) {
            sendAbility(VampireAbility.TURN);
        }
        if (KeyBindings.vampireToggleStrength.func_151468_f()) {
            sendAbility(VampireAbility.STRENGTH);
        }
        if (KeyBindings.vampireToggleSpeed.func_151468_f()) {
            sendAbility(VampireAbility.SPEED);
        }
        if (KeyBindings.vampireHeal.func_151468_f()) {
            sendAbility(VampireAbility.HEAL);
        }
        if (KeyBindings.vampireWings.func_151468_f()) {
            sendAbility(VampireAbility.WINGS);
        }
        if (KeyBindings.meifwaClaws.func_151468_f()) {
            sendAbility(VampireAbility.FELINE_CLAWS);
        }
        if (KeyBindings.werewolfToggleStrength.func_151468_f()) {
            sendAbility(VampireAbility.WEREWOLF_STRENGTH);
        }
        if (KeyBindings.werewolfToggleSpeed.func_151468_f()) {
            sendAbility(VampireAbility.WEREWOLF_SPEED);
        }
        if (KeyBindings.werewolfBite.func_151468_f()) {
            sendAbility(VampireAbility.WEREWOLF_BITE);
        }
        // Either tail-wag binding sends one WAG_TAIL. Because of the short-circuit, when the
        // werewolf key is pressed the Meif'wa key is not checked in that event, and its press is
        // left for later.
        if (KeyBindings.werewolfTailWag.func_151468_f() || KeyBindings.meifwaTailWag.func_151468_f()) {
            sendAbility(VampireAbility.WAG_TAIL);
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (Minecraft.func_71410_x().field_71439_g == null) {
            return;
        }

        // This checks isKeyDown rather than isPressed, so a held spell key sends a cast message on
        // every client tick, about 20 a second.
        for (Map.Entry<KeyBinding, Spell> entry : MageKeyBindings.getSpellsByKeybind().entrySet()) {
            if (entry.getKey().func_151470_d()) {
                NetworkHandler.WRAPPER.sendToServer(new MessageCastMageSpell(entry.getValue().networkID()));
            }
        }
    }

    private static void sendAbility(VampireAbility ability) {
        NetworkHandler.WRAPPER.sendToServer(new MessageVampireAbilityAction(ability));
    }
}
