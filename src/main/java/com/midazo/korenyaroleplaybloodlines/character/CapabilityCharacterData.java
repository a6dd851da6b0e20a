/*
 * Registers the per-player character capability with Forge and maps every character field to and
 * from a single NBT compound. register() hands Forge the nested Storage plus a factory for fresh
 * CharacterData, and get() looks the capability up on a player. snapshotCharacter and
 * restoreCharacter reuse the same Storage, so a snapshot has exactly the saved-game format.
 * writeNBT writes every key unconditionally, while readNBT tolerates older or partial compounds by
 * checking which keys exist and falling back to defaults, so the two methods must be changed
 * together key by key.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.language.Language;
import com.midazo.korenyaroleplaybloodlines.mage.MageClass;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import electroblob.wizardry.constants.Element;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.concurrent.Callable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

/**
 * Capability registration. The character data's NBT mapping lives in the nested
 * Storage, which serves both the capability machinery and the
 * {@link #snapshotCharacter}/{@link #restoreCharacter} helpers.
 */
public final class CapabilityCharacterData {

    @CapabilityInject(ICharacterData.class)
    public static Capability<ICharacterData> CHARACTER_CAPABILITY = null;

    private CapabilityCharacterData() {
    }

    /**
     * The Callable is the factory Forge uses whenever it needs a default instance; each call
     * returns a new CharacterData, so no instance is shared between players.
     */
    public static void register() {
        CapabilityManager.INSTANCE.register(ICharacterData.class, new Storage(), new Callable<ICharacterData>() {
            @Override
            public ICharacterData call() {
                return new CharacterData();
            }
        });
    }

    /**
     * Returns null rather than throwing when the player is null or the capability has not been
     * injected, and callers such as AgingHandler skip their work on null. The null side asks for
     * the side-independent instance.
     */
    public static ICharacterData get(EntityPlayer player) {
        if (player == null || CHARACTER_CAPABILITY == null) {
            return null;
        }
        return player.getCapability(CHARACTER_CAPABILITY, null);
    }

    /** Snapshots a character's full persisted state to NBT through the same Storage used for saving. */
    public static NBTTagCompound snapshotCharacter(ICharacterData instance) {
        // The cast holds because writeNBT always builds and returns an NBTTagCompound. Storage
        // never reads its capability argument, so the snapshot is produced from the instance
        // alone.
        return (NBTTagCompound) new Storage().writeNBT(CHARACTER_CAPABILITY, instance, null);
    }

    /**
     * Every field that readNBT sets is overwritten, and keys missing from the snapshot take
     * readNBT's defaults rather than keeping the instance's previous values. For example, a
     * snapshot without birthYear leaves -1, after which AgingHandler.applyAging anchors a new
     * birthday instead of computing an age.
     */
    public static void restoreCharacter(ICharacterData instance, NBTTagCompound snapshot) {
        new Storage().readNBT(CHARACTER_CAPABILITY, instance, null, snapshot);
    }

    /**
     * Stateless, so creating a new Storage per call, as the snapshot helpers do, behaves the same
     * as reusing the one given to Forge.
     */
    private static class Storage implements Capability.IStorage<ICharacterData> {

        @Override
        public NBTBase writeNBT(Capability<ICharacterData> capability, ICharacterData instance, EnumFacing side) {
            // Enum fields are saved as ordinal bytes, so reordering or inserting constants in
            // Race, MageClass, Sex, EarTailColorMode or Language changes what existing saves mean.
            // The BigInteger ages are saved as decimal strings so values beyond the long range
            // survive a round trip.
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74757_a("hasCharacter", instance.hasCharacter());
            tag.func_74757_a("needsNewCharacter", instance.needsNewCharacter());
            tag.func_74757_a("hasEverHadCharacter", instance.hasEverHadCharacter());
            tag.func_74757_a("hasSeenIntroduction", instance.hasSeenIntroduction());
            tag.func_74778_a("roleplayFirstName", instance.getRoleplayFirstName());
            tag.func_74778_a("roleplayLastName", instance.getRoleplayLastName());
            tag.func_74774_a("race", (byte) instance.getRace().ordinal());
            tag.func_74774_a("mageClass", (byte) instance.getMageClass().ordinal());
            tag.func_74783_a("mageElementProgression", elementProgressionToArray(instance));
            tag.func_74774_a("sex", (byte) instance.getSex().ordinal());
            // Stored as text; readNBT parses it back through parseBigIntegerSafe, which turns an
            // empty or malformed string into the minimum age.
            tag.func_74778_a("age", instance.getAge().toString());
            tag.func_74757_a("vampireAgeLocked", instance.isVampireAgeLocked());
            tag.func_74757_a("hybridVampireTraits", instance.isHybridVampireTraits());
            tag.func_74778_a("apparentAge", instance.getApparentAge().toString());
            tag.func_74778_a("naturalLifespanYears", instance.getNaturalLifespanYears().toString());
            tag.func_74757_a("hasReceivedOldAgeWarning", instance.hasReceivedOldAgeWarning());
            tag.func_74778_a("skinUrl", instance.getSkinUrl());
            tag.func_74774_a("earTailColorMode", (byte) instance.getEarTailColorMode().ordinal());
            tag.func_74768_a("customPrimaryColor", instance.getCustomPrimaryColor());
            tag.func_74768_a("customSecondaryColor", instance.getCustomSecondaryColor());
            tag.func_74776_a("earSizeMultiplier", instance.getEarSizeMultiplier());
            tag.func_74776_a("tailLengthMultiplier", instance.getTailLengthMultiplier());
            tag.func_74757_a("tailBowEnabled", instance.isTailBowEnabled());
            tag.func_74768_a("tailBowColor", instance.getTailBowColor());
            tag.func_74772_a("lastAgeUpdateRealMillis", instance.getLastAgeUpdateRealMillis());
            // These four birth fields, read against the Overworld calendar and tick of day, are
            // what BirthdayUtil.computeAge turns into the current age.
            tag.func_74768_a("birthYear", instance.getBirthYear());
            tag.func_74768_a("birthMonth", instance.getBirthMonth());
            tag.func_74768_a("birthDay", instance.getBirthDay());
            tag.func_74768_a("birthTickOfDay", instance.getBirthTickOfDay());
            tag.func_74772_a("nativeLanguagesMask", instance.getNativeLanguagesMask());
            tag.func_74772_a("taughtLanguagesMask", instance.getTaughtLanguagesMask());
            tag.func_74772_a("exposureLanguagesMask", instance.getExposureLanguagesMask());
            tag.func_74783_a("languageExposureDayCounts", instance.getLanguageExposureDayCounts());
            tag.func_74783_a("languageExposureLastDay", instance.getLanguageExposureLastDay());
            tag.func_74774_a("selectedLanguage", (byte) instance.getSelectedLanguage().ordinal());
            tag.func_74757_a("hasChosenCreationLanguage", instance.hasChosenCreationLanguage());
            tag.func_74772_a("gold", instance.getGold());
            tag.func_74772_a("silver", instance.getSilver());
            tag.func_74772_a("copper", instance.getCopper());
            tag.func_74772_a("won", instance.getWon());
            tag.func_74757_a("hasReceivedWonGrant", instance.hasReceivedWonGrant());
            tag.func_74772_a("feedCooldownEndTick", instance.getFeedCooldownEndTick());
            tag.func_74772_a("turnCooldownEndTick", instance.getTurnCooldownEndTick());
            tag.func_74772_a("lastFedWorldTick", instance.getLastFedWorldTick());
            tag.func_74757_a("hasReceivedHungerWarning", instance.hasReceivedHungerWarning());
            tag.func_74757_a("feedingEnabled", instance.isFeedingEnabled());
            tag.func_74757_a("turnModeEnabled", instance.isTurnModeEnabled());
            tag.func_74757_a("strengthActive", instance.isStrengthActive());
            tag.func_74757_a("speedActive", instance.isSpeedActive());
            tag.func_74757_a("beingTurned", instance.isBeingTurned());
            tag.func_74772_a("turnCompletionWorldTick", instance.getTurnCompletionWorldTick());
            tag.func_74778_a("turnedByName", instance.getTurnedByName());
            tag.func_74757_a("healModeEnabled", instance.isHealModeEnabled());
            tag.func_74772_a("venomExpiryWorldTick", instance.getVenomExpiryWorldTick());
            tag.func_74757_a("felineClawsEnabled", instance.isFelineClawsEnabled());
            tag.func_74757_a("werewolfStrengthActive", instance.isWerewolfStrengthActive());
            tag.func_74757_a("werewolfBiteEnabled", instance.isWerewolfBiteEnabled());
            tag.func_74757_a("werewolfSpeedActive", instance.isWerewolfSpeedActive());
            tag.func_74757_a("vampireWingsEnabled", instance.isVampireWingsEnabled());
            // Saved as a tag list; readNBT asks for a list of compound tags (type 10), so the
            // slots must stay compounds to be read back.
            tag.func_74782_a("characterSlots", instance.getCharacterSlots());
            return tag;
        }

        /**
         * Entry i holds the progression of Element.values()[i], so the array length is the Element
         * count at save time.
         */
        private static int[] elementProgressionToArray(ICharacterData instance) {
            Element[] elements = Element.values();
            int[] values = new int[elements.length];
            for (int i = 0; i < elements.length; i++) {
                values[i] = instance.getElementProgression(elements[i]);
            }
            return values;
        }

        /**
         * Tolerates a shorter or absent array: missing entries become 0 and extra entries are
         * ignored. For example, a 3-value array read when 5 elements exist gives elements 3 and 4
         * a progression of 0, and a null array sets all of them to 0.
         */
        private static void elementProgressionFromArray(ICharacterData instance, int[] values) {
            Element[] elements = Element.values();
            for (int i = 0; i < elements.length; i++) {
                int progression = (values != null && i < values.length) ? values[i] : 0;
                instance.setElementProgression(elements[i], progression);
            }
        }

        @Override
        public void readNBT(Capability<ICharacterData> capability, ICharacterData instance, EnumFacing side, NBTBase nbt) {
            // Anything other than a compound is ignored and leaves the instance exactly as it was.
            if (!(nbt instanceof NBTTagCompound)) {
                return;
            }
            NBTTagCompound tag = (NBTTagCompound) nbt;
            instance.setHasCharacter(tag.func_74767_n("hasCharacter"));
            instance.setNeedsNewCharacter(tag.func_74767_n("needsNewCharacter"));
            instance.setHasEverHadCharacter(tag.func_74767_n("hasEverHadCharacter"));
            instance.setHasSeenIntroduction(tag.func_74767_n("hasSeenIntroduction"));
            instance.setRoleplayFirstName(tag.func_74779_i("roleplayFirstName"));
            instance.setRoleplayLastName(tag.func_74779_i("roleplayLastName"));
            // No presence check here: an absent key reads as byte 0, so Race.byOrdinalSafe
            // receives ordinal 0.
            instance.setRace(Race.byOrdinalSafe(tag.func_74771_c("race")));
            // Unlike race, an absent key gives MageClass.DEFAULT instead of whatever ordinal 0 is.
            instance.setMageClass(tag.func_74764_b("mageClass") ? MageClass.byOrdinalSafe(tag.func_74771_c("mageClass")) : MageClass.DEFAULT);
            elementProgressionFromArray(instance, tag.func_74764_b("mageElementProgression") ? tag.func_74759_k("mageElementProgression") : null);
            instance.setSex(Sex.byOrdinalSafe(tag.func_74771_c("sex")));
            instance.setAge(parseBigIntegerSafe(tag.func_74779_i("age")));
            instance.setVampireAgeLocked(tag.func_74767_n("vampireAgeLocked"));
            instance.setHybridVampireTraits(tag.func_74767_n("hybridVampireTraits"));
            // Absent age keys read as an empty string, which fails to parse and becomes
            // CharacterData.MIN_AGE.
            instance.setApparentAge(parseBigIntegerSafe(tag.func_74779_i("apparentAge")));
            // The presence check makes an absent lifespan default to MIN_AGE; a present but
            // unparsable value also ends up as MIN_AGE through parseBigIntegerSafe.
            instance.setNaturalLifespanYears(tag.func_74764_b("naturalLifespanYears")
                    ? parseBigIntegerSafe(tag.func_74779_i("naturalLifespanYears"))
                    : CharacterData.MIN_AGE);
            instance.setHasReceivedOldAgeWarning(tag.func_74767_n("hasReceivedOldAgeWarning"));
            instance.setSkinUrl(tag.func_74779_i("skinUrl"));
            instance.setEarTailColorMode(EarTailColorMode.byOrdinalSafe(tag.func_74771_c("earTailColorMode")));
            // Compounds that only carry the older earTailCustomColor key use it as the primary
            // colour; with neither key the primary colour is white (0xFFFFFF).
            int legacyColor = tag.func_74764_b("earTailCustomColor") ? tag.func_74762_e("earTailCustomColor") : 0xFFFFFF;
            instance.setCustomPrimaryColor(tag.func_74764_b("customPrimaryColor") ? tag.func_74762_e("customPrimaryColor") : legacyColor);
            instance.setCustomSecondaryColor(tag.func_74764_b("customSecondaryColor") ? tag.func_74762_e("customSecondaryColor") : 0xFFC0CB);
            instance.setEarSizeMultiplier(tag.func_74764_b("earSizeMultiplier") ? tag.func_74760_g("earSizeMultiplier") : 1.0F);
            instance.setTailLengthMultiplier(tag.func_74764_b("tailLengthMultiplier") ? tag.func_74760_g("tailLengthMultiplier") : 1.0F);
            instance.setTailBowEnabled(tag.func_74767_n("tailBowEnabled"));
            instance.setTailBowColor(tag.func_74764_b("tailBowColor") ? tag.func_74762_e("tailBowColor") : 0xFF3355);
            instance.setLastAgeUpdateRealMillis(tag.func_74763_f("lastAgeUpdateRealMillis"));
            // The -1 default is the signal AgingHandler.applyAging checks to anchor a birthday at
            // the current moment, back-dated by the stored age, instead of computing an age from a
            // date that was never set.
            instance.setBirthYear(tag.func_74764_b("birthYear") ? tag.func_74762_e("birthYear") : -1);
            instance.setBirthMonth(tag.func_74764_b("birthMonth") ? tag.func_74762_e("birthMonth") : 1);
            instance.setBirthDay(tag.func_74764_b("birthDay") ? tag.func_74762_e("birthDay") : 1);
            instance.setBirthTickOfDay(tag.func_74764_b("birthTickOfDay") ? tag.func_74762_e("birthTickOfDay") : 0);

            // Saves without a native-language mask fall back to the older known-languages
            // mask, or to the default language when neither is present.
            if (tag.func_74764_b("nativeLanguagesMask")) {
                instance.setNativeLanguagesMask(tag.func_74763_f("nativeLanguagesMask"));
            } else {
                instance.setNativeLanguagesMask(tag.func_74764_b("knownLanguagesMask")
                        ? tag.func_74763_f("knownLanguagesMask") : Language.DEFAULT.bit());
            }
            instance.setTaughtLanguagesMask(tag.func_74763_f("taughtLanguagesMask"));
            instance.setExposureLanguagesMask(tag.func_74763_f("exposureLanguagesMask"));
            // An absent key yields an empty array, which fails the length check. An array saved
            // with a different Language count is discarded rather than realigned: saved with 4
            // languages and read with 5, every exposure count resets to 0.
            int[] exposureDayCounts = tag.func_74759_k("languageExposureDayCounts");
            instance.setLanguageExposureDayCounts(exposureDayCounts.length == Language.values().length
                    ? exposureDayCounts : new int[Language.values().length]);
            int[] exposureLastDay = tag.func_74759_k("languageExposureLastDay");
            if (exposureLastDay.length == Language.values().length) {
                instance.setLanguageExposureLastDay(exposureLastDay);
            } else {
                // This default is filled with -1 rather than 0, so its entries differ from a
                // recorded day 0.
                int[] defaultLastDay = new int[Language.values().length];
                Arrays.fill(defaultLastDay, -1);
                instance.setLanguageExposureLastDay(defaultLastDay);
            }
            instance.setSelectedLanguage(Language.byOrdinalSafe(tag.func_74771_c("selectedLanguage")));
            instance.setHasChosenCreationLanguage(tag.func_74767_n("hasChosenCreationLanguage"));
            // An absent currency key gives 0 for gold, silver and copper.
            instance.setGold(tag.func_74764_b("gold") ? tag.func_74763_f("gold") : 0L);
            instance.setSilver(tag.func_74764_b("silver") ? tag.func_74763_f("silver") : 0L);
            instance.setCopper(tag.func_74764_b("copper") ? tag.func_74763_f("copper") : 0L);
            instance.setWon(tag.func_74763_f("won"));
            instance.setHasReceivedWonGrant(tag.func_74767_n("hasReceivedWonGrant"));
            instance.setFeedCooldownEndTick(tag.func_74763_f("feedCooldownEndTick"));
            instance.setTurnCooldownEndTick(tag.func_74763_f("turnCooldownEndTick"));
            instance.setLastFedWorldTick(tag.func_74763_f("lastFedWorldTick"));
            instance.setHasReceivedHungerWarning(tag.func_74767_n("hasReceivedHungerWarning"));
            instance.setFeedingEnabled(tag.func_74767_n("feedingEnabled"));
            instance.setTurnModeEnabled(tag.func_74767_n("turnModeEnabled"));
            instance.setStrengthActive(tag.func_74767_n("strengthActive"));
            instance.setSpeedActive(tag.func_74767_n("speedActive"));
            instance.setBeingTurned(tag.func_74767_n("beingTurned"));
            instance.setTurnCompletionWorldTick(tag.func_74763_f("turnCompletionWorldTick"));
            instance.setTurnedByName(tag.func_74779_i("turnedByName"));
            instance.setHealModeEnabled(tag.func_74767_n("healModeEnabled"));
            instance.setVenomExpiryWorldTick(tag.func_74763_f("venomExpiryWorldTick"));
            instance.setFelineClawsEnabled(tag.func_74767_n("felineClawsEnabled"));
            instance.setWerewolfStrengthActive(tag.func_74767_n("werewolfStrengthActive"));
            instance.setWerewolfBiteEnabled(tag.func_74767_n("werewolfBiteEnabled"));
            instance.setWerewolfSpeedActive(tag.func_74767_n("werewolfSpeedActive"));
            instance.setVampireWingsEnabled(tag.func_74767_n("vampireWingsEnabled"));
            // Forge's list lookup returns an empty list when the key is missing or holds a list of
            // another tag type, so the slots never come back null.
            instance.setCharacterSlots(tag.func_150295_c("characterSlots", 10));
        }

        /**
         * Catches every Exception, so a missing, empty or non-numeric string such as "abc" yields
         * CharacterData.MIN_AGE. The same fallback applies to age, apparent age and natural
         * lifespan alike.
         */
        private static BigInteger parseBigIntegerSafe(String value) {
            try {
                return new BigInteger(value);
            } catch (Exception e) {
                return CharacterData.MIN_AGE;
            }
        }
    }
}
