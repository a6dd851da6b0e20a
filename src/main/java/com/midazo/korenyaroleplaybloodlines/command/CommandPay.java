/*
 * Moves an amount of one currency from the sender's character data to the character data of the
 * player the sender is looking at within TARGET_RANGE blocks. Checks run in a fixed order:
 * argument count, payer character, amount parse and sign, target, target character, then era,
 * currency and balance. Each failing check returns before any balance changes.
 * EconomyManager.isModernEra for the payer's world decides the valid currencies: only won in that
 * era, otherwise gold, silver or copper. Both players get a message after the transfer.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.economy.EconomyManager;
import com.midazo.korenyaroleplaybloodlines.util.PlayerTargeting;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * {@code /pay <currency> <amount>} - transfers gold, silver or copper (or
 * won in the modern era) to the player the sender is currently looking at.
 * Validates the amount is a positive whole number the sender actually has,
 * then removes it from the sender and credits the target.
 */
public class CommandPay extends CommandBase {

    /** Max distance (blocks) at which the recipient can be targeted. */
    private static final double TARGET_RANGE = 6.0;

    @Override public String func_71517_b() { return "pay"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/pay <currency> <amount>"; }
    @Override public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP payer = func_71521_c(sender);
        // Exactly two arguments are required; extra words are rejected rather than ignored.
        if (args.length != 2) {
            throw new CommandException(func_71518_a(sender));
        }

        ICharacterData payerData = CapabilityCharacterData.get(payer);
        if (payerData == null || !payerData.hasCharacter()) {
            KorenyaChat.send(payer, "You do not have a character yet.");
            return;
        }

        long amount;
        try {
            // The amount is parsed as a long, so decimals such as "1.5" and values outside the
            // long range fail here.
            amount = Long.parseLong(args[1]);
        } catch (NumberFormatException e) {
            throw new CommandException("Amount must be a whole number.");
        }
        // Zero and negative amounts are refused, so the subtract-then-add steps below can never
        // move money from the recipient back to the payer.
        if (amount <= 0) {
            KorenyaChat.send(payer, "Amount must be positive.");
            return;
        }

        // The recipient comes from the payer's line of sight rather than a name argument, so both
        // players must be within six blocks.
        EntityPlayerMP recipient = PlayerTargeting.findTargetedPlayer(payer, TARGET_RANGE);
        if (recipient == null) {
            KorenyaChat.send(payer, "Look directly at the player you want to pay.");
            return;
        }
        ICharacterData recipientData = CapabilityCharacterData.get(recipient);
        if (recipientData == null || !recipientData.hasCharacter()) {
            KorenyaChat.send(payer, "That player does not have a character yet.");
            return;
        }

        // The era is looked up for the payer's world and picks between the won branch and the
        // three-coin branch.
        boolean modernEra = EconomyManager.isModernEra(payer.func_71121_q());
        String currency = args[0].toLowerCase(Locale.ROOT);
        if (modernEra) {
            if (!currency.equals("won")) {
                KorenyaChat.send(payer, "Korenya now uses won. Use /pay won <amount>.");
                return;
            }
            if (payerData.getWon() < amount) {
                KorenyaChat.send(payer, "You do not have enough won.");
                return;
            }
            payerData.setWon(payerData.getWon() - amount);
            recipientData.setWon(recipientData.getWon() + amount);
        } else {
            // The named coin's balance is read once and reused. The later chain repeats the same
            // name match to pick the setters, so both chains must list the same three names.
            long payerBalance;
            if (currency.equals("gold")) payerBalance = payerData.getGold();
            else if (currency.equals("silver")) payerBalance = payerData.getSilver();
            else if (currency.equals("copper")) payerBalance = payerData.getCopper();
            else {
                KorenyaChat.send(payer, "Currency must be gold, silver, or copper.");
                return;
            }
            if (payerBalance < amount) {
                KorenyaChat.send(payer, "You do not have enough " + currency + ".");
                return;
            }
            // Example: a payer with 10 silver paying 4 is left with 6, and 4 is added to the
            // recipient's silver. The final else can only be copper, because unknown names have
            // already returned.
            if (currency.equals("gold")) {
                payerData.setGold(payerBalance - amount);
                recipientData.setGold(recipientData.getGold() + amount);
            } else if (currency.equals("silver")) {
                payerData.setSilver(payerBalance - amount);
                recipientData.setSilver(recipientData.getSilver() + amount);
            } else {
                payerData.setCopper(payerBalance - amount);
                recipientData.setCopper(recipientData.getCopper() + amount);
            }
        }

        // The messages echo the lower-cased currency name, so "/pay GOLD 5" reports "5 gold".
        KorenyaChat.send(payer, "You paid " + recipient.func_70005_c_() + " " + amount + " " + currency + ".");
        KorenyaChat.send(recipient, payer.func_70005_c_() + " paid you " + amount + " " + currency + ".");
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        // All four currency names are offered whatever the current era.
        if (args.length == 1) return func_71530_a(args, "gold", "silver", "copper", "won");
        return Collections.emptyList();
    }
}
