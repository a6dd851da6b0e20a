package com.midazo.korenyaroleplaybloodlines.mage;

import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.event.SpellCastEvent;
import electroblob.wizardry.item.IManaStoringItem;
import electroblob.wizardry.item.ItemWand;
import electroblob.wizardry.packet.PacketCastSpell;
import electroblob.wizardry.packet.WizardryPacketHandler;
import electroblob.wizardry.registry.Spells;
import electroblob.wizardry.registry.WizardryItems;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;
import electroblob.wizardry.util.WandHelper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

/**
 * The single server-side entry point for Korenya spell casts. Owns, in
 * order:
 *
 * <ol>
 *   <li>The access gate ({@link MageAccess#canCast}) and the per-element
 *       tier gate ({@link MageProgression}), both skipped for developers;</li>
 *   <li>Server-side cooldown tracking (see {@link MageCooldownTracker}),
 *       with the later ticks of a held continuous spell exempt;</li>
 *   <li>How the spell is actually cast - a Warlock casts through one of
 *       their own Wizardry wands ({@link #castViaWarlockWand}), using that
 *       wand's mana and progression; everyone else casts directly
 *       ({@link #castDirect}) with {@link SpellCastEvent} still posted;</li>
 *   <li>Chat warnings whenever a cast is blocked, throttled per spell so
 *       holding a key doesn't spam chat.</li>
 * </ol>
 */
public final class MageCastManager {

    /**
     * Per-player, per-spell count of consecutive {@link #tryCast} calls
     * landing within one tick of the last one - see {@link #updateHoldState}.
     */
    private static final Map<UUID, Map<Integer, HoldState>> HOLD_STATE = new ConcurrentHashMap<>();

    private MageCastManager() {}

    /**
     * Returns silently, with no warning, for a null or none spell or a player without a character.
     * The gates run in a fixed order: access, tier, cooldown, then cast.
     */
    public static void tryCast(EntityPlayerMP player, Spell spell) {
        if (spell == null || spell == Spells.none) return;

        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter()) return;

        final long currentTick = player.func_71121_q().func_82737_E();
        // Updated on every call before any gate, so blocked calls also extend or restart the hold.
        final int ticksInUse = updateHoldState(player, spell, currentTick);
        // Only continuous spells count as continuing; a non-continuous spell fired on back-to-back
        // ticks still goes through the cooldown check.
        final boolean continuing = spell.isContinuous && ticksInUse > 0;

        final boolean developer = DeveloperAuth.isDeveloper(player);
        final MageClass mageClass = data.getMageClass();
        final Race race = data.getRace();
        // Forest magic takes priority over the wand. A Mei'Fwa Warlock casting an earth, healing
        // or lightning spell casts directly, passes the per-element tier gate and gains element
        // progression.
        final boolean viaForestMagic = !developer && MageAccess.canCastViaForestMagic(race, spell);
        // Developers never take the wand path, even as Warlocks.
        final boolean useWand = !developer && mageClass == MageClass.WARLOCK && !viaForestMagic;

        // Access gate - skipped entirely for developers (see
        // {@link DeveloperAuth}).
        if (!developer) {
            if (!MageAccess.canCast(mageClass, race, spell)) {
                warn(player, spell, currentTick,
                        "You don't know that spell.");
                return;
            }
            if (!useWand) {
                // A spell above the caster's own per-element tier is
                // blocked until enough casts of that element have been
                // made. Wand-path casts skip this: the wand's own tier is
                // the gate there.
                Element element = spell.getElement();
                // With no progression in an element, only Novice spells of that element pass.
                Tier unlocked = MageProgression.tierUnlockedFor(data.getElementProgression(element));
                if (spell.getTier().level > unlocked.level) {
                    warn(player, spell, currentTick,
                            "You haven't practiced " + element.name().toLowerCase()
                                    + " magic enough to cast " + spell.getDisplayName()
                                    + " yet (unlocked up to " + unlocked.getDisplayName() + " tier).");
                    return;
                }
            }
        }

        // Server-side cooldown - enforced for developers too. The later
        // ticks of a held continuous spell skip the check, since the
        // hold's own first tick is what started the cooldown.
        if (!continuing) {
            long remaining = MageCooldownTracker.getRemainingTicks(player, spell, currentTick);
            if (remaining > 0) {
                warn(player, spell, currentTick,
                        spell.getDisplayName() + " is on cooldown for another "
                                + (remaining / 20 + 1) + "s.");
                return;
            }
        }

        // Spells are always cast from the main hand.
        EnumHand hand = EnumHand.MAIN_HAND;
        // Default (unmodified) spell modifiers.
        SpellModifiers modifiers = new SpellModifiers();

        // Only Warlocks without forest-magic access reach this point. The wand path neither reads
        // nor grants the character's per-element progression.
        if (useWand) {
            castViaWarlockWand(player, spell, hand, modifiers, currentTick, ticksInUse);
            return;
        }

        castDirect(player, spell, hand, modifiers, currentTick, ticksInUse, developer);
    }

    /**
     * The Warlock path: casts through a Wizardry wand found on the player,
     * using that wand's own mana and feeding its own progression.
     */
    private static void castViaWarlockWand(EntityPlayerMP player, Spell spell, EnumHand hand,
                                           SpellModifiers modifiers, long currentTick, int ticksInUse) {
        // An empty stack means no wand was found anywhere in the hands or the main inventory.
        ItemStack wandStack = findWand(player);
        if (wandStack.func_190926_b()) {
            warn(player, spell, currentTick, "You need a wand to cast spells.");
            return;
        }
        // The cast cannot fail, because findWand only returns stacks whose item is an ItemWand.
        ItemWand wandItem = (ItemWand) wandStack.func_77973_b();

        // The wand's own check (including its mana pool) - the cost gate
        // for the Warlock path, separate from {@link #tryCast}'s cooldown.
        if (!wandItem.canCast(wandStack, spell, player, hand, ticksInUse, modifiers)) {
            warn(player, spell, currentTick, "Not enough mana to cast " + spell.getDisplayName() + ".");
            return;
        }
        boolean success = wandItem.cast(wandStack, spell, player, hand, ticksInUse, modifiers);
        // A failed cast starts no cooldown and gives no chance to upgrade the wand.
        if (!success) return;

        if (!spell.isContinuous || ticksInUse == 0) {
            // A held continuous spell starts its cooldown on the first tick of the hold only.
            MageCooldownTracker.startCooldown(player, spell, currentTick, spell.getCooldown());
        }

        // Checked after every successful cast, including the later ticks of a held continuous
        // spell.
        maybeUpgradeWandTier(player, wandStack, wandItem);
    }

    /**
     * Once a wand's progression covers the next tier's cost, replaces it
     * with the next-tier wand of the same element, keeping its NBT and mana
     * and deducting the cost from its progression.
     */
    private static void maybeUpgradeWandTier(EntityPlayerMP player, ItemStack wandStack, ItemWand wandItem) {
        // Master has no next tier.
        if (wandItem.tier == Tier.MASTER) return;

        Tier nextTier = wandItem.tier.next();
        // Compares against the next tier's own cost, not a running total. An Apprentice wand
        // upgrades once its progression reaches Advanced's cost, and the excess stays on the new
        // wand.
        if (WandHelper.getProgression(wandStack) < nextTier.getProgression()) return;

        // The tier is tied to the item type itself, so the stack is swapped
        // for a new one of the next-tier wand; its NBT and mana carry over.
        WandHelper.setProgression(wandStack, WandHelper.getProgression(wandStack) - nextTier.getProgression());

        // The progression was reduced on the old stack before its tag is copied, so the new stack
        // carries the reduced value.
        Item newWandItem = WizardryItems.getWand(nextTier, wandItem.element);
        ItemStack newStack = new ItemStack(newWandItem);
        newStack.func_77982_d(wandStack.func_77978_p());
        ((IManaStoringItem) newWandItem).setMana(newStack, wandItem.getMana(wandStack));

        // Nothing is announced if the old stack can no longer be found.
        if (!replaceStack(player, wandStack, newStack)) return;

        KorenyaChat.send(player, "Your wand grows more powerful - it is now "
                + nextTier.getDisplayName() + " tier!");
    }

    /** Main hand first, off hand, then any other inventory slot. */
    private static ItemStack findWand(EntityPlayerMP player) {
        // Main hand, then off hand, then the main inventory. The first wand found wins, so a held
        // wand always takes precedence over one in the inventory.
        if (player.func_184614_ca().func_77973_b() instanceof ItemWand) {
            return player.func_184614_ca();
        }
        if (player.func_184592_cb().func_77973_b() instanceof ItemWand) {
            return player.func_184592_cb();
        }
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() instanceof ItemWand) return stack;
        }
        return ItemStack.field_190927_a;
    }

    /** Swaps in {@code newStack} at whichever slot currently holds
     * {@code oldStack} (same slot order as {@link #findWand}).
     * Returns {@code false} if the old stack is no longer in the player's
     * inventory. */
    private static boolean replaceStack(EntityPlayerMP player, ItemStack oldStack, ItemStack newStack) {
        // Compares by identity, so it matches the exact stack instance returned by findWand and
        // not just an equal one.
        if (player.func_184614_ca() == oldStack) {
            player.func_184611_a(EnumHand.MAIN_HAND, newStack);
            return true;
        }
        if (player.func_184592_cb() == oldStack) {
            player.func_184611_a(EnumHand.OFF_HAND, newStack);
            return true;
        }
        for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
            if (player.field_71071_by.field_70462_a.get(i) == oldStack) {
                player.field_71071_by.field_70462_a.set(i, newStack);
                return true;
            }
        }
        return false;
    }

    /**
     * Casts a spell directly via {@link Spell#cast}, posting the same
     * {@link SpellCastEvent} Pre/Post events a wand would around it and
     * sending the cast packet when the spell needs one. Non-developer casts
     * grant per-element progression.
     */
    private static void castDirect(EntityPlayerMP player, Spell spell, EnumHand hand,
                                   SpellModifiers modifiers, long currentTick, int ticksInUse,
                                   boolean developer) {
        World world = player.field_70170_p;

        // A cancelled Pre event aborts quietly, with no warning, cooldown or progression.
        if (MinecraftForge.EVENT_BUS.post(new SpellCastEvent.Pre(SpellCastEvent.Source.OTHER, spell, player, modifiers))) {
            return;
        }

        boolean success = spell.cast(world, player, hand, ticksInUse, modifiers);
        if (!success) return;

        MinecraftForge.EVENT_BUS.post(new SpellCastEvent.Post(SpellCastEvent.Source.OTHER, spell, player, modifiers));

        // Only non-continuous spells that ask for a packet send it, to everyone in the caster's
        // dimension.
        if (!world.field_72995_K && !spell.isContinuous && spell.requiresPacket()) {
            WizardryPacketHandler.net.sendToDimension(
                    new PacketCastSpell.Message(player.func_145782_y(), hand, spell, modifiers),
                    world.field_73011_w.getDimension());
        }

        player.func_184598_c(hand);

        // The later ticks of a held continuous spell neither start nor extend the cooldown.
        if (!spell.isContinuous || ticksInUse == 0) {
            // A held continuous spell starts its cooldown on the first tick of the hold only.
            MageCooldownTracker.startCooldown(player, spell, currentTick, spell.getCooldown());
        }

        if (!developer) {
            // Non-developer direct casts grant per-element progression.
            ICharacterData dataAfter = CapabilityCharacterData.get(player);
            if (dataAfter != null) {
                Element element = spell.getElement();
                // Each successful direct cast adds PROGRESSION_PER_CAST to the spell's element, so
                // a total of 5 in fire becomes 6.
                dataAfter.setElementProgression(element,
                        dataAfter.getElementProgression(element) + MageProgression.PROGRESSION_PER_CAST);
            }
        }
    }

    /**
     * Bookkeeping for {@link #updateHoldState}.
     */
    private static final class HoldState {
        int ticksInUse;
        long lastCallTick = Long.MIN_VALUE;
    }

    /**
     * Maintains and returns {@code spell}'s current hold-tick count for
     * {@code player}. A call landing within one tick of the player's last
     * call for this exact spell extends the current hold; anything else
     * restarts it from {@code 0}.
     */
    private static int updateHoldState(EntityPlayerMP player, Spell spell, long currentTick) {
        Map<Integer, HoldState> perPlayer = HOLD_STATE.get(player.func_110124_au());
        if (perPlayer == null) {
            perPlayer = new ConcurrentHashMap<>();
            HOLD_STATE.put(player.func_110124_au(), perPlayer);
        }

        // Keyed by the spell's network ID, so holds of different spells are tracked separately for
        // the same player.
        HoldState state = perPlayer.get(spell.networkID());
        if (state == null) {
            state = new HoldState();
            perPlayer.put(spell.networkID(), state);
        }

        // A call in the same tick or the next one extends the hold. With the last call at tick
        // 100, a call at 101 extends it and a call at 103 restarts it at 0.
        if (currentTick <= state.lastCallTick + 1) {
            state.ticksInUse++;
        } else {
            state.ticksInUse = 0;
        }
        state.lastCallTick = currentTick;

        return state.ticksInUse;
    }

    private static void warn(EntityPlayerMP player, Spell spell, long currentTick, String message) {
        // A throttled warning is not recorded, so the 20-tick window runs from the last warning
        // actually sent. A held key shows at most one message per second.
        if (MageCooldownTracker.isWarningThrottled(player, spell, currentTick)) return;
        MageCooldownTracker.recordWarning(player, spell, currentTick);
        KorenyaChat.send(player, message);
    }
}
