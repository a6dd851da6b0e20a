package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Logic for Korenya's 5-character-per-account cap.
 *
 * <p>The player's currently active character (everything stored directly on
 * their {@link ICharacterData} capability fields) is never "parked" - it
 * stays live on the capability for as long as it's played. Only the
 * <em>other</em> characters on the account are stored, as a list of NBT
 * blobs in {@link ICharacterData#getCharacterSlots()}.</p>
 */
public final class CharacterSlotManager {

    /** Maximum number of characters a single account may have (active + parked). */
    public static final int MAX_SLOTS = 5;

    private CharacterSlotManager() {}

    /** Total characters on this account - the active one (if any) plus every parked slot. */
    public static int totalCharacterCount(ICharacterData data) {
        // For example, an active character plus 3 parked slots counts 4. With no active character,
        // only the parked slots count.
        return (data.hasCharacter() ? 1 : 0) + data.getCharacterSlots().func_74745_c();
    }

    /** Finds the index in {@link ICharacterData#getCharacterSlots()} whose first name matches ignoring case, or -1 if none. */
    public static int findParkedIndexByFirstName(ICharacterData data, String firstName) {
        NBTTagList slots = data.getCharacterSlots();
        // The first match in slot order wins, so a duplicate name further down is reached only
        // after the earlier one is removed.
        for (int i = 0; i < slots.func_74745_c(); i++) {
            NBTTagCompound characterTag = slots.func_150305_b(i).func_74775_l("character");
            if (characterTag.func_74779_i("roleplayFirstName").equalsIgnoreCase(firstName)) {
                return i;
            }
        }
        return -1;
    }

    /** True if the currently active/live character on this account matches the given first name, ignoring case. */
    public static boolean isActiveFirstName(ICharacterData data, String firstName) {
        // hasCharacter is tested first, so a character that has ended never matches by name.
        return data.hasCharacter() && data.getRoleplayFirstName().equalsIgnoreCase(firstName);
    }

    /** Parked (non-active) first names on this account, in slot order. */
    public static List<String> listParkedFirstNames(ICharacterData data) {
        List<String> names = new ArrayList<String>();
        NBTTagList slots = data.getCharacterSlots();
        for (int i = 0; i < slots.func_74745_c(); i++) {
            names.add(slots.func_150305_b(i).func_74775_l("character").func_74779_i("roleplayFirstName"));
        }
        return names;
    }

    /**
     * A human-readable list line for every character on this account, active
     * one first (marked, if there is one) followed by every parked slot in
     * order.
     */
    public static List<String> describeAll(ICharacterData data) {
        List<String> lines = new ArrayList<String>();
        if (data.hasCharacter()) {
            lines.add(data.getRoleplayFirstName() + " " + data.getRoleplayLastName() + " (active)");
        }
        NBTTagList slots = data.getCharacterSlots();
        for (int i = 0; i < slots.func_74745_c(); i++) {
            NBTTagCompound characterTag = slots.func_150305_b(i).func_74775_l("character");
            lines.add(characterTag.func_74779_i("roleplayFirstName")
                    + " " + characterTag.func_74779_i("roleplayLastName"));
        }
        return lines;
    }

    /**
     * Saves the currently active character as a new parked slot, together
     * with their current position/dimension, so {@link #activateParked} can
     * restore it later. No-op if there is no active character to save.
     */
    private static void parkActiveCharacter(EntityPlayerMP player, ICharacterData data) {
        if (!data.hasCharacter()) {
            return;
        }
        NBTTagCompound characterTag = CapabilityCharacterData.snapshotCharacter(data);
        characterTag.func_82580_o("characterSlots"); // a character slot shouldn't itself contain a nested copy of the slots list
        NBTTagCompound slot = new NBTTagCompound();
        slot.func_74782_a("character", characterTag);
        // Position is stored as doubles and rotation as floats, matching the entity fields, and
        // activateParked reads them back with the same types.
        slot.func_74780_a("posX", player.field_70165_t);
        slot.func_74780_a("posY", player.field_70163_u);
        slot.func_74780_a("posZ", player.field_70161_v);
        slot.func_74776_a("yaw", player.field_70177_z);
        slot.func_74776_a("pitch", player.field_70125_A);
        slot.func_74768_a("dimension", player.field_71093_bK);
        NBTTagList slots = data.getCharacterSlots();
        // Appended at the end, so the indices of existing slots don't shift.
        slots.func_74742_a(slot);
        // Written back through the setter so the change holds whether or not the getter hands out
        // the live list.
        data.setCharacterSlots(slots);
    }

    /**
     * Loads the character parked at {@code parkedIndex} into the live
     * capability, teleports back to where they were saved, and removes the
     * slot entry - the reverse of {@link #parkActiveCharacter}. The caller is
     * responsible for syncing and any other side effects (MPM scale, reskin,
     * etc.).
     */
    private static void activateParked(EntityPlayerMP player, ICharacterData data, int parkedIndex) {
        NBTTagList slots = data.getCharacterSlots();
        // Read the entry before removing it, because removal shifts every later index down by one.
        NBTTagCompound slot = slots.func_150305_b(parkedIndex);
        slots.func_74744_a(parkedIndex);
        data.setCharacterSlots(slots);
        CapabilityCharacterData.restoreCharacter(data, slot.func_74775_l("character"));
        data.setCharacterSlots(slots); // re-apply the shortened slot list after restoring the character
        double x = slot.func_74769_h("posX");
        double y = slot.func_74769_h("posY");
        double z = slot.func_74769_h("posZ");
        float yaw = slot.func_74760_g("yaw");
        float pitch = slot.func_74760_g("pitch");
        int dimension = slot.func_74762_e("dimension");
        // Changes dimension first, and only when it differs, so the position set next applies in
        // the saved dimension. The teleporter only places the player at the saved position, so no
        // nether portal is looked for or built where they arrive.
        if (player.field_71093_bK != dimension) {
            player.changeDimension(dimension, (world, entity, entityYaw) -> entity.func_70012_b(x, y, z, yaw, pitch));
        }
        player.field_71135_a.func_147364_a(x, y, z, yaw, pitch);
    }

    /**
     * Parks the current character then activates the parked character whose
     * first name matches ignoring case. Returns null on success, or a
     * human-readable error string otherwise.
     */
    public static String switchTo(EntityPlayerMP player, ICharacterData data, String firstName) {
        // Checked before the parked slots, so the active name gets an "already playing" reply
        // rather than "not found".
        if (isActiveFirstName(data, firstName)) {
            return "You are already playing as " + data.getRoleplayFirstName() + ".";
        }
        int targetIndex = findParkedIndexByFirstName(data, firstName);
        if (targetIndex < 0) {
            return "You don't have a character named \"" + firstName + "\". Use /character list to see your characters.";
        }
        // Parking appends to the end of the list, so the targetIndex found above still points at
        // the same character.
        parkActiveCharacter(player, data);
        activateParked(player, data, targetIndex);
        // A new character still being created is left behind, so its creation ends here.
        CharacterCreationManager.clearSession(player);
        // Clients, MPM size, model preset and skin are refreshed only once the swap is complete.
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
        MpmSizeSync.sync(player, data);
        MpmModelPresets.applyForRace(player, data.getRace());
        ReskinSync.sync(player, data);
        return null;
    }

    /**
     * Starts a brand-new character while keeping every other character on
     * the account intact.
     *
     * <p>Parks the current character first, then resets all of the active
     * character's fields in place to those of a fresh character while
     * preserving the slots list, and finally starts character creation.</p>
     *
     * @return null on success, or a human-readable error string (at the cap already).
     */
    public static String beginAddCharacter(EntityPlayerMP player, ICharacterData data) {
        // Parking doesn't change the total, so the cap is checked once, up front. An account with
        // 4 characters may add a fifth, and one with 5 is refused.
        if (totalCharacterCount(data) >= MAX_SLOTS) {
            return "You can only have up to " + MAX_SLOTS + " characters at a time.";
        }
        parkActiveCharacter(player, data);
        CharacterData fresh = new CharacterData();
        // The account already has had a character, so the new one is not its first.
        fresh.setHasEverHadCharacter(true);
        NBTTagCompound freshSnapshot = CapabilityCharacterData.snapshotCharacter(fresh);
        // Captured after parking, so it already holds the character just saved. It is set back
        // after the restore so the fresh snapshot can't replace it.
        NBTTagList preservedSlots = data.getCharacterSlots();
        CapabilityCharacterData.restoreCharacter(data, freshSnapshot);
        data.setCharacterSlots(preservedSlots);
        CharacterCreationManager.start(player);
        return null;
    }

    /**
     * Permanently removes the parked character whose first name matches
     * ignoring case - never the currently-active one. Returns null on
     * success, or a human-readable error string otherwise.
     */
    public static String removeCharacter(ICharacterData data, String firstName) {
        if (isActiveFirstName(data, firstName)) {
            return "You can't remove the character you're currently playing as - switch to another one first.";
        }
        int index = findParkedIndexByFirstName(data, firstName);
        if (index < 0) {
            return "You don't have a character named \"" + firstName + "\". Use /character list to see your characters.";
        }
        NBTTagList slots = data.getCharacterSlots();
        // The active character is never in this list, so removal here cannot touch it.
        slots.func_74744_a(index);
        data.setCharacterSlots(slots);
        return null;
    }

}
