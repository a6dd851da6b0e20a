/*
 * Declares the per-player character state held on the capability: identity, race and class, age
 * and lifespan, appearance, languages, currency, racial ability toggles and cooldowns, and the
 * list of parked characters. Only the live character's fields sit directly here. Other characters
 * on the account exist only as NBT entries in the slots list, which CharacterSlotManager parks and
 * restores. Shown callers check hasCharacter before anything else: slot counting, old-age checks
 * and MPM scaling all skip the live character, or count it as zero, when it is false.
 * OldAgeHandler ends a character by clearing hasCharacter and setting needsNewCharacter before
 * starting creation.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.language.Language;
import com.midazo.korenyaroleplaybloodlines.mage.MageClass;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import electroblob.wizardry.constants.Element;

import java.math.BigInteger;

import net.minecraft.nbt.NBTTagList;

public interface ICharacterData {

    /**
     * Counts as one character in CharacterSlotManager.totalCharacterCount and gates
     * isActiveFirstName, describeAll, MpmSizeSync and OldAgeHandler; false means the capability
     * fields hold no live character.
     */
    boolean hasCharacter();
    void setHasCharacter(boolean hasCharacter);

    /**
     * OldAgeHandler sets this true at the same time as it clears hasCharacter, when age reaches
     * the natural lifespan.
     */
    boolean needsNewCharacter();
    void setNeedsNewCharacter(boolean needsNewCharacter);

    /**
     * beginAddCharacter sets this true on the fresh template before restoring it into the
     * capability, so an added character is not treated as the account's first.
     */
    boolean hasEverHadCharacter();
    void setHasEverHadCharacter(boolean hasEverHadCharacter);

    /**
     * Introduction.sendIfNeeded sends its welcome text only while this is false, then sets it
     * true.
     */
    boolean hasSeenIntroduction();
    void setHasSeenIntroduction(boolean hasSeenIntroduction);

    /**
     * Matched ignoring case by the slot manager's switch and remove commands, both against the
     * live character and against each parked slot's roleplayFirstName.
     */
    String getRoleplayFirstName();
    void setRoleplayFirstName(String roleplayFirstName);

    String getRoleplayLastName();
    void setRoleplayLastName(String roleplayLastName);

    /**
     * Race.VAMPIRE is exempt from old-age death, and on a switch WEREWOLF and MEIFWA get their MPM
     * tail and ear presets.
     */
    Race getRace();
    void setRace(Race race);

    MageClass getMageClass();
    void setMageClass(MageClass mageClass);

    int getElementProgression(Element element);
    void setElementProgression(Element element, int progression);

    /**
     * MpmSizeSync uses the male width multipliers only for MALE; any other value, null included,
     * takes the female ones.
     */
    Sex getSex();
    void setSex(Sex sex);

    BigInteger getAge();
    void setAge(BigInteger age);

    boolean isVampireAgeLocked();
    void setVampireAgeLocked(boolean vampireAgeLocked);

    /**
     * True exempts the character from old-age death in the same way that being a vampire does.
     */
    boolean isHybridVampireTraits();
    void setHybridVampireTraits(boolean hybridVampireTraits);

    /**
     * Drives MpmSizeSync's rendered height: for an apparent age halfway between
     * CharacterData.MIN_AGE and 18, the scale is 0.55 + 0.5 × 0.45 = 0.775. A null apparent age
     * counts as adult, giving 1.0.
     */
    BigInteger getApparentAge();
    void setApparentAge(BigInteger apparentAge);

    /** At/after this age the character dies of old age. */
    BigInteger getNaturalLifespanYears();
    /**
     * A value of zero or below makes OldAgeHandler skip both the death and the warning;
     * LifespanCalculator.rollNaturalLifespan produces the values used here.
     */
    void setNaturalLifespanYears(BigInteger naturalLifespanYears);

    /** Whether the warning shortly before old-age death has already been delivered. */
    boolean hasReceivedOldAgeWarning();
    /**
     * OldAgeHandler sets this true once age is at least the lifespan minus five years, so the
     * warning goes out only once.
     */
    void setHasReceivedOldAgeWarning(boolean hasReceivedOldAgeWarning);

    String getSkinUrl();
    void setSkinUrl(String skinUrl);

    EarTailColorMode getEarTailColorMode();
    void setEarTailColorMode(EarTailColorMode earTailColorMode);

    int getCustomPrimaryColor();
    void setCustomPrimaryColor(int customPrimaryColor);

    int getCustomSecondaryColor();
    void setCustomSecondaryColor(int customSecondaryColor);

    float getEarSizeMultiplier();
    void setEarSizeMultiplier(float earSizeMultiplier);

    float getTailLengthMultiplier();
    void setTailLengthMultiplier(float tailLengthMultiplier);

    boolean isTailBowEnabled();
    void setTailBowEnabled(boolean tailBowEnabled);

    int getTailBowColor();
    void setTailBowColor(int tailBowColor);

    long getLastAgeUpdateRealMillis();
    void setLastAgeUpdateRealMillis(long lastAgeUpdateRealMillis);

    int getBirthYear();
    void setBirthYear(int birthYear);

    int getBirthMonth();
    void setBirthMonth(int birthMonth);

    int getBirthDay();
    void setBirthDay(int birthDay);

    int getBirthTickOfDay();
    void setBirthTickOfDay(int birthTickOfDay);

    long getNativeLanguagesMask();
    void setNativeLanguagesMask(long mask);

    long getTaughtLanguagesMask();
    void setTaughtLanguagesMask(long mask);
    void addTaughtLanguage(Language language);

    long getExposureLanguagesMask();
    void setExposureLanguagesMask(long mask);
    void addExposureLanguage(Language language);

    int[] getLanguageExposureDayCounts();
    void setLanguageExposureDayCounts(int[] counts);

    int[] getLanguageExposureLastDay();
    void setLanguageExposureLastDay(int[] days);

    boolean canSpeak(Language language);
    boolean canUnderstand(Language language);

    Language getSelectedLanguage();
    void setSelectedLanguage(Language selectedLanguage);

    boolean hasChosenCreationLanguage();
    void setHasChosenCreationLanguage(boolean hasChosenCreationLanguage);

    long getGold();
    void setGold(long gold);
    long getSilver();
    void setSilver(long silver);
    long getCopper();
    void setCopper(long copper);
    long getWon();
    void setWon(long won);

    boolean hasReceivedWonGrant();
    void setHasReceivedWonGrant(boolean hasReceivedWonGrant);

    long getFeedCooldownEndTick();
    void setFeedCooldownEndTick(long feedCooldownEndTick);

    long getTurnCooldownEndTick();
    void setTurnCooldownEndTick(long turnCooldownEndTick);

    long getLastFedWorldTick();
    void setLastFedWorldTick(long lastFedWorldTick);

    boolean hasReceivedHungerWarning();
    void setHasReceivedHungerWarning(boolean hasReceivedHungerWarning);

    boolean isFeedingEnabled();
    void setFeedingEnabled(boolean feedingEnabled);

    boolean isTurnModeEnabled();
    void setTurnModeEnabled(boolean turnModeEnabled);

    boolean isStrengthActive();
    void setStrengthActive(boolean strengthActive);

    boolean isSpeedActive();
    void setSpeedActive(boolean speedActive);

    boolean isBeingTurned();
    void setBeingTurned(boolean beingTurned);

    long getTurnCompletionWorldTick();
    void setTurnCompletionWorldTick(long turnCompletionWorldTick);

    String getTurnedByName();
    void setTurnedByName(String turnedByName);

    boolean isHealModeEnabled();
    void setHealModeEnabled(boolean healModeEnabled);

    long getVenomExpiryWorldTick();
    void setVenomExpiryWorldTick(long venomExpiryWorldTick);

    boolean isFelineClawsEnabled();
    void setFelineClawsEnabled(boolean felineClawsEnabled);

    boolean isWerewolfStrengthActive();
    void setWerewolfStrengthActive(boolean werewolfStrengthActive);

    boolean isWerewolfSpeedActive();
    void setWerewolfSpeedActive(boolean werewolfSpeedActive);

    boolean isWerewolfBiteEnabled();
    void setWerewolfBiteEnabled(boolean werewolfBiteEnabled);

    boolean isVampireWingsEnabled();
    void setVampireWingsEnabled(boolean vampireWingsEnabled);

    /**
     * Every OTHER character belonging to this same account, stored as a
     * list of {@code {character, posX, posY, posZ, yaw, pitch, dimension}}
     * NBT entries. See {@link CharacterSlotManager} - the currently active
     * character is never part of this list.
     */
    NBTTagList getCharacterSlots();

    /** Replaces the entire slot list - prefer {@link CharacterSlotManager} over calling this directly. */
    void setCharacterSlots(NBTTagList characterSlots);

}
