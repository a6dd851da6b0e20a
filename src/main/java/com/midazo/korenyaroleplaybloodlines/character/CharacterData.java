/*
 * Holds one player's roleplay character state and keeps each value within range as it is set.
 * Every field is read and written through a getter/setter pair of ICharacterData. Most setters
 * normalise their input: null becomes a default, text is trimmed and length-limited, ages are
 * floored at MIN_AGE, colours are cut to 24-bit RGB, sizes are clamped, and currency is kept
 * non-negative. Languages are held as three bit masks, and the union of those masks decides what
 * the character can speak and understand. Array, list and string values are stored and returned as
 * the same objects the callers pass in.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.language.Language;
import com.midazo.korenyaroleplaybloodlines.mage.MageClass;
import com.midazo.korenyaroleplaybloodlines.network.NetworkLimits;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import electroblob.wizardry.constants.Element;

import java.math.BigInteger;
import java.util.Arrays;

import net.minecraft.nbt.NBTTagList;

public class CharacterData implements ICharacterData {

    /**
     * Floor for age, apparent age and natural lifespan; each of those fields starts at this value,
     * and its setter replaces null or any smaller value with it.
     */
    public static final BigInteger MIN_AGE = BigInteger.valueOf(5);
    public static final long STARTING_GOLD   = 200L;
    public static final long STARTING_SILVER = 200L;
    public static final long STARTING_COPPER = 200L;
    public static final long WON_GRANT_AMOUNT = 2_000L;

    private boolean hasCharacter = false;
    /**
     * Starts true, so a new player counts as needing creation until a caller clears it; the gate
     * handler in this package freezes and shields a player while this is true.
     */
    private boolean needsNewCharacter = true;
    private boolean hasEverHadCharacter = false;
    private boolean hasSeenIntroduction = false;
    private String roleplayFirstName = "";
    private String roleplayLastName  = "";
    private Race      race       = Race.DEFAULT;
    private MageClass mageClass  = MageClass.DEFAULT;
    /**
     * One slot per Element constant, indexed by ordinal; every slot starts at 0.
     */
    private int[] elementProgression = new int[Element.values().length];
    private Sex sex = Sex.DEFAULT;
    private BigInteger age = MIN_AGE;
    private boolean vampireAgeLocked = false;
    private boolean hybridVampireTraits = false;
    private BigInteger apparentAge = MIN_AGE;
    private BigInteger naturalLifespanYears = MIN_AGE;
    private boolean hasReceivedOldAgeWarning = false;
    private String skinUrl = "";
    private EarTailColorMode earTailColorMode = EarTailColorMode.DEFAULT_SKIN_MATCHED;
    /**
     * Colours are stored as 24-bit RGB; their setters drop any bits above the low 24.
     */
    private int customPrimaryColor   = 0xFFFFFF;
    private int customSecondaryColor = 0xFFC0CB;
    private float earSizeMultiplier   = 1.0f;
    private float tailLengthMultiplier = 1.0f;
    private boolean tailBowEnabled = false;
    private int tailBowColor = 0xFF3355;
    private long lastAgeUpdateRealMillis = 0L;
    private int  birthYear     = -1;
    private int  birthMonth    = 1;
    private int  birthDay      = 1;
    private int  birthTickOfDay = 0;
    /**
     * Each language adds its Language.bit() value to a mask; a long has room for 64 distinct bits.
     */
    private long nativeLanguagesMask   = 0L;
    private long taughtLanguagesMask   = 0L;
    private long exposureLanguagesMask = 0L;
    /**
     * Per-language counters sized from Language.values(); the last-day array starts at -1 in every
     * slot, while the counts start at 0.
     */
    private int[] languageExposureDayCounts = new int[Language.values().length];
    private int[] languageExposureLastDay   = filledIntArray(Language.values().length, -1);
    private Language selectedLanguage = Language.DEFAULT;
    private boolean hasChosenCreationLanguage = false;
    private long gold   = 0L;
    private long silver = 0L;
    private long copper = 0L;
    private long won    = 0L;
    private boolean hasReceivedWonGrant = false;

    // Feeding
    private long    feedCooldownEndTick  = 0L;
    private long    turnCooldownEndTick  = 0L;
    private long    lastFedWorldTick = 0L;
    private boolean hasReceivedHungerWarning = false;
    private boolean feedingEnabled       = false;
    private boolean turnModeEnabled      = false;
    private boolean strengthActive       = false;
    private boolean speedActive          = false;

    // Transmission / Turning
    private boolean beingTurned            = false;
    private long    turnCompletionWorldTick = 0L;
    private String  turnedByName           = "";
    private boolean healModeEnabled        = false;

    // Disease
    private long venomExpiryWorldTick = 0L;
    private boolean felineClawsEnabled = false;
    // Werewolf
    private boolean werewolfStrengthActive = false;
    private boolean werewolfSpeedActive = false;
    private boolean werewolfBiteEnabled = false;
    private boolean vampireWingsEnabled = false;
    /**
     * Stored as the list object itself; the setter swaps in a new empty list when given null, so
     * the getter never returns null.
     */
    private NBTTagList characterSlots = new NBTTagList();

    @Override public boolean hasCharacter() { return hasCharacter; }
    @Override public void setHasCharacter(boolean v) { hasCharacter = v; }
    @Override public boolean needsNewCharacter() { return needsNewCharacter; }
    @Override public void setNeedsNewCharacter(boolean v) { needsNewCharacter = v; }
    @Override public boolean hasEverHadCharacter() { return hasEverHadCharacter; }
    @Override public void setHasEverHadCharacter(boolean v) { hasEverHadCharacter = v; }
    @Override public boolean hasSeenIntroduction() { return hasSeenIntroduction; }
    @Override public void setHasSeenIntroduction(boolean v) { hasSeenIntroduction = v; }

    @Override public String getRoleplayFirstName() { return roleplayFirstName; }
    @Override public void setRoleplayFirstName(String name) {
        // Trims first and then limits to 24 characters through NetworkLimits.clamp, so "  Ana  "
        // is stored as "Ana" and null is stored as "".
        roleplayFirstName = NetworkLimits.clamp(name == null ? "" : name.trim(), 24);
    }
    @Override public String getRoleplayLastName() { return roleplayLastName; }
    @Override public void setRoleplayLastName(String name) {
        roleplayLastName = NetworkLimits.clamp(name == null ? "" : name.trim(), 24);
    }

    @Override public Race getRace() { return race; }
    /**
     * A null race falls back to Race.DEFAULT, so the getter never returns null; the same pattern
     * guards mage class, sex, colour mode and selected language.
     */
    @Override public void setRace(Race r) { race = r == null ? Race.DEFAULT : r; }

    @Override public MageClass getMageClass() { return mageClass; }
    @Override public void setMageClass(MageClass mc) { mageClass = mc == null ? MageClass.DEFAULT : mc; }

    /**
     * Reads by ordinal; a null element or an ordinal outside the array returns 0 instead of
     * throwing.
     */
    @Override public int getElementProgression(Element e) {
        if (e == null) return 0;
        int idx = e.ordinal();
        return idx >= 0 && idx < elementProgression.length ? elementProgression[idx] : 0;
    }
    @Override public void setElementProgression(Element e, int level) {
        if (e == null) return;
        int idx = e.ordinal();
        if (idx >= 0 && idx < elementProgression.length) {
            // Negative levels are stored as 0, so -3 becomes 0 and 4 stays 4; out-of-range
            // ordinals are ignored without an error.
            elementProgression[idx] = Math.max(0, level);
        }
    }

    @Override public Sex getSex() { return sex; }
    @Override public void setSex(Sex s) { sex = s == null ? Sex.DEFAULT : s; }

    @Override public BigInteger getAge() { return age; }
    @Override public void setAge(BigInteger a) {
        // Null or anything below MIN_AGE is stored as MIN_AGE, so 3 becomes 5 and 40 stays 40;
        // BigInteger allows ages of any size.
        this.age = (a == null || a.compareTo(MIN_AGE) < 0) ? MIN_AGE : a;
    }
    @Override public boolean isVampireAgeLocked() { return vampireAgeLocked; }
    @Override public void setVampireAgeLocked(boolean b) { vampireAgeLocked = b; }

    @Override public boolean isHybridVampireTraits() { return hybridVampireTraits; }
    @Override public void setHybridVampireTraits(boolean b) { hybridVampireTraits = b; }

    @Override public BigInteger getApparentAge() { return apparentAge; }
    @Override public void setApparentAge(BigInteger a) {
        this.apparentAge = (a == null || a.compareTo(MIN_AGE) < 0) ? MIN_AGE : a;
    }

    @Override public BigInteger getNaturalLifespanYears() { return naturalLifespanYears; }
    @Override public void setNaturalLifespanYears(BigInteger y) {
        this.naturalLifespanYears = (y == null || y.compareTo(MIN_AGE) < 0) ? MIN_AGE : y;
    }

    @Override public boolean hasReceivedOldAgeWarning() { return hasReceivedOldAgeWarning; }
    @Override public void setHasReceivedOldAgeWarning(boolean b) { hasReceivedOldAgeWarning = b; }

    @Override public String getSkinUrl() { return skinUrl; }
    @Override public void setSkinUrl(String url) {
        // Trimmed and limited to 256 characters; null is stored as "".
        skinUrl = NetworkLimits.clamp(url == null ? "" : url.trim(), 256);
    }

    @Override public EarTailColorMode getEarTailColorMode() { return earTailColorMode; }
    @Override public void setEarTailColorMode(EarTailColorMode m) {
        earTailColorMode = m == null ? EarTailColorMode.DEFAULT_SKIN_MATCHED : m;
    }

    @Override public int getCustomPrimaryColor() { return customPrimaryColor; }
    /**
     * Masking keeps only the low 24 bits, so 0xFF112233 is stored as 0x112233; any alpha byte is
     * removed.
     */
    @Override public void setCustomPrimaryColor(int rgb) { customPrimaryColor = rgb & 0xFFFFFF; }

    @Override public int getCustomSecondaryColor() { return customSecondaryColor; }
    @Override public void setCustomSecondaryColor(int rgb) { customSecondaryColor = rgb & 0xFFFFFF; }

    @Override public float getEarSizeMultiplier() { return earSizeMultiplier; }
    /**
     * Held within 0.5 to 1.5, so 2.0 is stored as 1.5 and 0.2 as 0.5; the tail length setter below
     * follows the same rule.
     */
    @Override public void setEarSizeMultiplier(float f) { earSizeMultiplier = clamp(f, 0.5f, 1.5f); }

    @Override public float getTailLengthMultiplier() { return tailLengthMultiplier; }
    @Override public void setTailLengthMultiplier(float f) { tailLengthMultiplier = clamp(f, 0.5f, 1.5f); }

    @Override public boolean isTailBowEnabled() { return tailBowEnabled; }
    @Override public void setTailBowEnabled(boolean b) { tailBowEnabled = b; }

    @Override public int getTailBowColor() { return tailBowColor; }
    @Override public void setTailBowColor(int rgb) { tailBowColor = rgb & 0xFFFFFF; }

    @Override public long getLastAgeUpdateRealMillis() { return lastAgeUpdateRealMillis; }
    @Override public void setLastAgeUpdateRealMillis(long ms) { lastAgeUpdateRealMillis = ms; }

    @Override public int getBirthYear() { return birthYear; }
    @Override public void setBirthYear(int y) { birthYear = y; }
    @Override public int getBirthMonth() { return birthMonth; }
    @Override public void setBirthMonth(int m) { birthMonth = m; }
    @Override public int getBirthDay() { return birthDay; }
    @Override public void setBirthDay(int d) { birthDay = d; }
    @Override public int getBirthTickOfDay() { return birthTickOfDay; }
    @Override public void setBirthTickOfDay(int t) { birthTickOfDay = t; }

    @Override public long getNativeLanguagesMask() { return nativeLanguagesMask; }
    @Override public void setNativeLanguagesMask(long mask) { nativeLanguagesMask = mask; }

    @Override public long getTaughtLanguagesMask() { return taughtLanguagesMask; }
    @Override public void setTaughtLanguagesMask(long mask) { taughtLanguagesMask = mask; }
    @Override public void addTaughtLanguage(Language lang) {
        // A bitwise OR adds the language's bit, so adding the same language twice leaves the mask
        // unchanged; null is ignored.
        if (lang != null) taughtLanguagesMask |= lang.bit();
    }

    @Override public long getExposureLanguagesMask() { return exposureLanguagesMask; }
    @Override public void setExposureLanguagesMask(long mask) { exposureLanguagesMask = mask; }
    @Override public void addExposureLanguage(Language lang) {
        if (lang != null) exposureLanguagesMask |= lang.bit();
    }

    /**
     * Returns the stored array itself, so writes by a caller change this character's stored
     * counts.
     */
    @Override public int[] getLanguageExposureDayCounts() { return languageExposureDayCounts; }
    @Override public void setLanguageExposureDayCounts(int[] counts) {
        // A null argument is replaced by a new zero-filled array sized to Language.values(); a
        // non-null array is kept as given, without a length check.
        languageExposureDayCounts = counts != null ? counts : new int[Language.values().length];
    }
    @Override public int[] getLanguageExposureLastDay() { return languageExposureLastDay; }
    @Override public void setLanguageExposureLastDay(int[] days) {
        // A null argument is replaced by a new array filled with -1, which matches the field's
        // initial state.
        languageExposureLastDay = days != null ? days : filledIntArray(Language.values().length, -1);
    }

    /**
     * Speaking uses the native and taught masks only; for example, a language known only through
     * exposure returns false here but true from canUnderstand.
     */
    @Override public boolean canSpeak(Language lang) {
        return lang != null && ((nativeLanguagesMask | taughtLanguagesMask) & lang.bit()) != 0;
    }
    @Override public boolean canUnderstand(Language lang) {
        // Understanding also includes the exposure mask, so every language that canSpeak accepts
        // is understood as well.
        return lang != null && ((nativeLanguagesMask | taughtLanguagesMask | exposureLanguagesMask) & lang.bit()) != 0;
    }

    @Override public Language getSelectedLanguage() { return selectedLanguage; }
    @Override public void setSelectedLanguage(Language lang) {
        selectedLanguage = lang == null ? Language.DEFAULT : lang;
    }
    @Override
    public boolean hasChosenCreationLanguage() { return hasChosenCreationLanguage; }

    @Override
    public void setHasChosenCreationLanguage(boolean value) { hasChosenCreationLanguage = value; }

    // ── Currency ─────────────────────────────────────────────────────────────

    @Override public long getGold() { return gold; }
    /**
     * Negative amounts are stored as 0, so -50 becomes 0; the same floor applies to silver, copper
     * and won.
     */
    @Override public void setGold(long amount) { gold = Math.max(0, amount); }
    @Override public long getSilver() { return silver; }
    @Override public void setSilver(long amount) { silver = Math.max(0, amount); }
    @Override public long getCopper() { return copper; }
    @Override public void setCopper(long amount) { copper = Math.max(0, amount); }
    @Override public long getWon() { return won; }
    @Override public void setWon(long amount) { won = Math.max(0, amount); }
    @Override public boolean hasReceivedWonGrant() { return hasReceivedWonGrant; }
    @Override public void setHasReceivedWonGrant(boolean granted) { hasReceivedWonGrant = granted; }

    // ── Feeding ──────────────────────────────────────────────────────────────

    @Override public long getFeedCooldownEndTick() { return feedCooldownEndTick; }
    /**
     * Tick values are stored as given, with no check against the current time.
     */
    @Override public void setFeedCooldownEndTick(long tick) { feedCooldownEndTick = tick; }
    @Override public long getTurnCooldownEndTick() { return turnCooldownEndTick; }
    @Override public void setTurnCooldownEndTick(long tick) { turnCooldownEndTick = tick; }

    @Override
    public long getLastFedWorldTick() {
        return lastFedWorldTick;
    }

    @Override
    public void setLastFedWorldTick(long tick) {
        lastFedWorldTick = tick;
    }

    @Override
    public boolean hasReceivedHungerWarning() {
        return hasReceivedHungerWarning;
    }

    @Override
    public void setHasReceivedHungerWarning(boolean received) {
        hasReceivedHungerWarning = received;
    }

    @Override public boolean isFeedingEnabled() { return feedingEnabled; }
    @Override public void setFeedingEnabled(boolean v) { feedingEnabled = v; }
    @Override public boolean isTurnModeEnabled() { return turnModeEnabled; }
    @Override public void setTurnModeEnabled(boolean v) { turnModeEnabled = v; }
    @Override public boolean isStrengthActive() { return strengthActive; }
    @Override public void setStrengthActive(boolean v) { strengthActive = v; }
    @Override public boolean isSpeedActive() { return speedActive; }
    @Override public void setSpeedActive(boolean v) { speedActive = v; }

    // ── Transmission / Turning ────────────────────────────────────────────────

    @Override public boolean isBeingTurned() { return beingTurned; }
    @Override public void setBeingTurned(boolean v) { beingTurned = v; }
    @Override public long getTurnCompletionWorldTick() { return turnCompletionWorldTick; }
    @Override public void setTurnCompletionWorldTick(long tick) { turnCompletionWorldTick = tick; }
    @Override public String getTurnedByName() { return turnedByName; }
    /**
     * Null is stored as ""; unlike the roleplay names, this name is not trimmed or length-limited.
     */
    @Override public void setTurnedByName(String name) { turnedByName = name != null ? name : ""; }
    @Override public boolean isHealModeEnabled() { return healModeEnabled; }
    @Override public void setHealModeEnabled(boolean v) { healModeEnabled = v; }

    // ── Disease ───────────────────────────────────────────────────────────────

    @Override public long getVenomExpiryWorldTick() { return venomExpiryWorldTick; }
    @Override public void setVenomExpiryWorldTick(long tick) { venomExpiryWorldTick = tick; }

    // ── Werewolf ──────────────────────────────────────────────────────────────
    @Override public boolean isFelineClawsEnabled() { return felineClawsEnabled; }
    @Override public void setFelineClawsEnabled(boolean v) { felineClawsEnabled = v; }
    @Override public boolean isWerewolfStrengthActive() { return werewolfStrengthActive; }
    @Override public void setWerewolfStrengthActive(boolean v) { werewolfStrengthActive = v; }
    @Override public boolean isWerewolfBiteEnabled() { return werewolfBiteEnabled; }
    @Override public void setWerewolfBiteEnabled(boolean v) { werewolfBiteEnabled = v; }
    @Override public boolean isWerewolfSpeedActive() { return werewolfSpeedActive; }
    @Override public void setWerewolfSpeedActive(boolean v) { werewolfSpeedActive = v; }

    // ── Vampire ───────────────────────────────────────────────────────────────
    @Override public boolean isVampireWingsEnabled() { return vampireWingsEnabled; }
    @Override public void setVampireWingsEnabled(boolean v) { vampireWingsEnabled = v; }

    @Override
    public NBTTagList getCharacterSlots() {
        return characterSlots;
    }

    @Override
    public void setCharacterSlots(NBTTagList slots) {
        characterSlots = slots != null ? slots : new NBTTagList();
    }

    /**
     * Returns lo when v is below lo, hi when v is above hi, and otherwise returns v unchanged.
     */
    private static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : v > hi ? hi : v;
    }

    /**
     * Builds the -1 filled array that is used both as the initial value and as the null fallback
     * for languageExposureLastDay.
     */
    private static int[] filledIntArray(int length, int value) {
        int[] array = new int[length];
        Arrays.fill(array, value);
        return array;
    }
}
