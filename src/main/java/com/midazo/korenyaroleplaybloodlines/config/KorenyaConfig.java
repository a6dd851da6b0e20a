package com.midazo.korenyaroleplaybloodlines.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Static holder for every tunable of the mod. Each field starts at the default declared here and
 * is overwritten by sync(). Until load() has run, readers see only these declared values. Each
 * field's current value is also what gets written into korenyarp.cfg for any key the file lacks.
 */
public final class KorenyaConfig {

    // -------------------------------------------------------------------------
    // Aging / growth tuning, read from korenyarp.cfg.
    // -------------------------------------------------------------------------

    /** Real-world seconds that pass for one in-game year of character age. */
    public static double realSecondsPerYear = 1.0368E6;

    /** At most this many years are credited in a single login/reconnect catch-up, regardless of how long the server was offline. */
    public static double maxCatchUpYearsPerLogin = 2.0;

    /** Age (years) at which a character reaches full adult size. */
    public static double maturityAgeYears = 18.0;

    /** Size multiplier at the minimum character age (5), before growth. */
    public static double juvenileSizeScale = 0.51;

    /** Size multiplier at/after maturity for male characters. */
    public static double maleAdultSizeScale = 0.85;

    /** Size multiplier at/after maturity for female characters. */
    public static double femaleAdultSizeScale = 0.68;

    /** If true, characters keep slowly growing past maturity instead of capping at their adult scale. */
    public static boolean allowPostMaturityGrowth = false;

    /** Extra size scale gained per 1000 years past maturity, only if allowPostMaturityGrowth is true. */
    public static double postMaturityScalePerMillennium = 0.001;

    /** Absolute ceiling on size scale, regardless of age. */
    public static double maxSizeScale = 0.96;

    // -------------------------------------------------------------------------
    // In-game server-wide day/night clock tuning.
    // -------------------------------------------------------------------------

    /** Custom day/night cycle is always enabled - these two control how long each period of real Minecraft day/night is. */
    public static final boolean customDayNightEnabled = true;

    /** Real-world minutes that pass for one full Minecraft daytime period (dawn -> dusk in-game). */
    public static double realMinutesForFullDay = 60.0;

    /** Real-world minutes that pass for one full Minecraft nighttime period (dusk -> dawn in-game). */
    public static double realMinutesForFullNight = 60.0;

    // -------------------------------------------------------------------------
    // Race-specific combat tuning - Meif'wa (arrow dodge + incoming damage
    // resistance), and Vampire/Werewolf weapon weakness (wooden weapons,
    // wooden stake, silver sword).
    // -------------------------------------------------------------------------

    /** Chance (0-1) an incoming projectile hit against a Meif'wa is dodged entirely - default 100%. */
    public static double meifwaDodgeChance = 1.0;

    /** Distance (blocks) from the shooter within which a Meif'wa can be hit at all when facing them - beyond this range, or if their back is turned at any range, they never dodge. */
    public static double meifwaDodgeRangeBlocks = 5.0;

    /** Percent damage reduction applied to any hit against a Meif'wa that was not already dodged. */
    public static double meifwaResistancePercent = 20.0;

    /** Flat damage (hearts) any plain wooden sword/axe deals to a Vampire. */
    public static double vampireWoodenWeaponDamageHearts = 3.0;

    /** Flat damage (hearts) the Wooden Stake deals to a Vampire. */
    public static double vampireStakeDamageHearts = 3.0;

    /**
     * Sunlight damage per sunlight-damage interval, as hearts, while a Vampire is
     * in continuous direct sunlight. Uncapped - meant to actually be able to kill.
     */
    public static double vampireSunlightDamageHearts = 4.0;

    /** How often (real seconds) the sunlight-damage hit repeats while a Vampire stays continuously exposed. */
    public static double vampireSunlightDamageIntervalSeconds = 10.0;

    /** Percent movement speed reduction applied to a Werewolf hit by a silver sword. */
    public static double werewolfSilverSlowPercent = 35.0;

    /** Percent attack damage reduction applied to a Werewolf hit by a silver sword. */
    public static double werewolfSilverWeaknessPercent = 35.0;

    /** How long (real seconds) the silver sword's weakening debuff lasts after the most recent hit. */
    public static double werewolfSilverDebuffSeconds = 8.0;

    // -------------------------------------------------------------------------
    // Vampire abilities.
    // -------------------------------------------------------------------------

    /** Configurable range (blocks) Feed/Turn Someone can target another player at. */
    public static double vampireAbilityRange = 4.0;

    /** Hearts drained from the target per normal Feed bite. */
    public static double vampireFeedDrainHearts = 0.5;

    /** Real seconds before Feed can be used again. */
    public static double vampireFeedCooldownSeconds = 30.0;

    /** Vampirism blood points a normal Feed bite also restores to the feeder's own Vampirism blood stats. */
    public static int vampireFeedVampirismBloodAmount = 6;

    /** Real seconds before Turn Someone can be used again after a completed or failed attempt. */
    public static double vampireTurnCooldownSeconds = 600.0;

    /** Real seconds the Turn Someone transformation takes once begun. */
    public static double vampireTurnDurationSeconds = 60.0;

    /** Strength ability potion amplifier applied while toggled on (0 = Strength I). */
    public static int vampireStrengthAmplifier = 0;

    /** Speed ability potion amplifier applied while toggled on (44 = 10x normal movement speed). */
    public static int vampireSpeedAmplifier = 44;

    /** Passive 24/7 health regeneration for any Vampire, in health points per second (2.0 = 1 heart/sec). */
    public static double vampireRegenHealthPerSecond = 1.0;

    /** Flat damage (hearts) a Vampire's melee attack deals while Strength is toggled on, replacing normal damage calculation. */
    public static double vampireStrengthDamageHearts = 3.0;

    /** Flat damage (hearts) a Werewolf's melee attack deals while Werewolf Strength is toggled on, replacing normal damage calculation entirely. */
    public static double werewolfStrengthDamageHearts = 2.0;

    /** Werewolf Speed ability potion amplifier applied while toggled on (4 = 2x normal movement speed). */
    public static int werewolfSpeedAmplifier = 4;

    /** Flat damage (hearts) Meif'wa's Feline Claws ability deals per swipe. */
    public static double meifwaClawsDamageHearts = 1.0;

    /** Flat damage (hearts) a Werewolf's Bite ability deals per bite - real, visible damage unlike Vampire Feed. */
    public static double werewolfBiteDamageHearts = 2.0;

    /** Percent chance a Werewolf Bite turns a bitten Human into a Werewolf. Only Race.HUMAN can ever be turned this way. */
    public static double werewolfBiteTurnChancePercent = 20.0;

    /** How long (real seconds) Vampirism garlic exposure weakens a Vampire/hybrid for, refreshed on every additional exposure. */
    public static double vampireGarlicWeaknessDurationSeconds = 10.0;

    /** Damage (hearts) dealt to a garlic-weakened Vampire/hybrid roughly every second the weaken window is active. */
    public static double vampireGarlicWeaknessDamageHeartsPerSecond = 0.5;

    /** Flat cap (hearts) on any outgoing melee damage a garlic-weakened Vampire/hybrid can deal while the weaken window is active. */
    public static double vampireGarlicWeaknessAttackCapHearts = 0.5;

    // -------------------------------------------------------------------------
    // Minecraft-side permission levels. 0 = anyone, 2 = operator level.
    // -------------------------------------------------------------------------

    public static int spawnCommandPermissionLevel = 0;

    /**
     * Permission level for /setspawn. sync() keeps it within 0-4, the span of vanilla permission
     * levels.
     */
    public static int setSpawnCommandPermissionLevel = 2;

    /**
     * Permission level for /roleplay enable|disable, likewise kept within 0-4 by sync().
     */
    public static int roleplayCommandPermissionLevel = 2;

    // -------------------------------------------------------------------------
    // Title screen "Join Korenya" multiplayer button tuning.
    // -------------------------------------------------------------------------

    /** Address (host, or host:port) the title screen's Join Korenya button checks reachability against and connects to. */
    public static String korenyaServerAddress = "play.rpserver.example";

    // -------------------------------------------------------------------------
    // Global server-chat branding.
    // -------------------------------------------------------------------------

    /** If true, every server chat/system message gets chatBrandingTag prepended in chatBrandingColor. */
    public static boolean chatBrandingEnabled = true;

    /** The tag prepended to every rebranded message - put your own braces/spacing exactly as you want them shown, e.g. "{Korenya} ". */
    public static String chatBrandingTag = "{Korenya}";

    /** Vanilla color name (BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE) the tag is rendered in. */
    public static String chatBrandingColor = "AQUA";

    /** Real seconds right after a player joins during which any non-Korenya server message is fully blocked instead of rebranded - catches mod update-checker/Discord-invite join spam. 0 disables this and just uses pure rebranding all the time. */
    public static double chatJoinMessageSuppressSeconds = 5.0;

    // -------------------------------------------------------------------------
    // Basic built-in anti-cheat. Intentionally heuristic and simple; any
    // individual sub-check can also be disabled outright.
    // -------------------------------------------------------------------------

    /** Master switch for the whole anti-cheat system. */
    public static boolean antiCheatEnabled = true;

    /** Enable the movement-speed check specifically. */
    public static boolean antiCheatSpeedCheckEnabled = true;

    /** How many times the player's own current max movement speed (factoring in any active Speed effect, vanilla or Vamp/Werewolf race ability, and sprinting) they're allowed to briefly exceed before it counts as a violation (accounts for ice/knockback/slopes). */
    public static double antiCheatSpeedMultiplier = 2.5;

    /** Consecutive over-speed ticks required before it's actually flagged - avoids false positives from momentary lag-spikes/teleport-correction single-tick jumps. */
    public static int antiCheatSpeedViolationTicks = 20;

    /** Enable the unauthorized-flight check specifically. */
    public static boolean antiCheatFlyCheckEnabled = true;

    /** Consecutive ticks of being airborne with no fall/elytra/levitation/boat/etc. reason to be, before it counts as unauthorized flight (Vamp Wings Keybind-based legitimate flight is exempt). */
    public static int antiCheatFlyMaxAirborneTicks = 40;

    /** Enable the melee-reach check specifically. */
    public static boolean antiCheatReachCheckEnabled = true;

    /** Max allowed eye-to-target distance for a melee hit, in blocks, including a little extra for lag/latency tolerance. */
    public static double antiCheatReachMaxBlocks = 6.5;

    /** Enable the killaura-style rapid-attack + attack-through-wall check specifically. */
    public static boolean antiCheatKillauraCheckEnabled = true;

    /** Max melee attacks per second (rolling 1-second window) before flagged as killaura-like. Kept generous to tolerate fast legitimate clicking. */
    public static double antiCheatKillauraMaxAttacksPerSecond = 20.0;

    /** Enable the x-ray mining-pattern heuristic specifically. WARNING: the least reliable of the five checks here - it looks for valuable ore blocks being mined "blind" (no already-exposed face of the block) more often than chance would suggest, which can still occasionally false-flag an honest branch miner. Disable this if you get reports of false positives, or raise antiCheatXrayBlindOreRatio below. */
    public static boolean antiCheatXrayCheckEnabled = true;

    /** How many of a player's most recent block-breaks to keep for the x-ray ratio calculation below (rolling window, not lifetime totals). */
    public static int antiCheatXraySampleSize = 60;

    /** Fraction (0-1) of the sample window that must be "blind" valuable-ore breaks before it counts as a violation. */
    public static double antiCheatXrayBlindOreRatio = 0.12;

    /** How many kicks a player is allowed before the NEXT violation bans them instead of kicking - with the default of 2, the 1st and 2nd violations are kicks, the 3rd is an IP ban. Applies across any mix of the checks above combined. Set higher if you'd rather never auto-ban, or 0 to make even the very first confirmed violation a ban. */
    public static int antiCheatKicksBeforeBan = 2;

    /** A player's accumulated kick count resets to 0 if this many real hours pass with no new violation - so one old, possibly-mistaken flag doesn't keep stacking toward a ban indefinitely. */
    public static double antiCheatStrikeDecayHours = 168.0;

    /**
     * Set only by load(). While it is null, sync() reads nothing and every field keeps its current
     * value.
     */
    private static Configuration config;

    /**
     * Not instantiable; all access is static.
     */
    private KorenyaConfig() {
    }

    /**
     * Must run before anything reads these fields, because the event is the only source of the
     * configuration directory here. Calling it again replaces the Configuration object and
     * re-reads the file.
     */
    public static void load(FMLPreInitializationEvent event) {
        // The file name ties these settings to disk. Renaming it makes an existing server start
        // over from the declared defaults.
        File configFile = new File(event.getModConfigurationDirectory(), "korenyarp.cfg");
        config = new Configuration(configFile);
        // Populates the fields right away, before pre-initialization moves on.
        sync();
    }

    /**
     * Re-reads korenyarp.cfg into the static fields. Each lookup passes the field's current value
     * as its default, so a missing key is written with whatever is in memory at that moment. On
     * the first run that is the declared default. Forge clamps every number into the given min/max
     * and uses the default when the text cannot be parsed, so bad hand edits are corrected
     * silently instead of rejected.
     */
    public static void sync() {
        // Without load() there is no file to read.
        if (config == null) {
            return;
        }
        // No catch here: an exception from any lookup propagates to the caller after the finally
        // block has run.
        try {
            // Reads the file from disk again, so edits made while the game runs take effect on the
            // next sync().
            config.load();

            // Every double here round-trips through float, which keeps about seven significant
            // digits. The default 1.0368E6 s is 12 real days per character year (1,036,800 /
            // 86,400). The upper bound 3.1536E9 s is 100 real years of 365 days.
            realSecondsPerYear = config.getFloat("realSecondsPerYear", "aging",
                    (float) realSecondsPerYear, 0.01f, 3.1536E9f,
                    "Real-world seconds that pass for one year of character age.");

            // With the default 12-day year, 2.0 caps a single catch-up at 24 real days of absence.
            // 0 is allowed; by the field's own rule it then credits no offline years.
            maxCatchUpYearsPerLogin = config.getFloat("maxCatchUpYearsPerLogin", "aging",
                    (float) maxCatchUpYearsPerLogin, 0f, 1000f,
                    "Safety cap: at most this many years get credited in a single "
                            + "login/reconnect catch-up, no matter how stale the saved timestamp is.");

            // The 0.1 floor keeps the maturity age above zero.
            maturityAgeYears = config.getFloat("maturityAgeYears", "growth",
                    (float) maturityAgeYears, 0.1f, 1_000_000f,
                    "Age (years) at which a character reaches full adult size.");

            // These bounds are independent of the adult scales, so nothing here stops a juvenile
            // scale larger than an adult one.
            juvenileSizeScale = config.getFloat("juvenileSizeScale", "growth",
                    (float) juvenileSizeScale, 0.1f, 1f,
                    "Size multiplier at the minimum character age (5), before growth.");

            maleAdultSizeScale = config.getFloat("maleAdultSizeScale", "growth",
                    (float) maleAdultSizeScale, 0.1f, 2f,
                    "Size multiplier at/after maturity for male characters.");

            femaleAdultSizeScale = config.getFloat("femaleAdultSizeScale", "growth",
                    (float) femaleAdultSizeScale, 0.1f, 2f,
                    "Size multiplier at/after maturity for female characters.");

            allowPostMaturityGrowth = config.getBoolean("allowPostMaturityGrowth", "growth",
                    allowPostMaturityGrowth,
                    "If true, characters keep slowly growing past maturity instead of capping.");

            // Float precision shows here: 0.001 stored as float reads back as about
            // 0.0010000000475 once widened to double. Compare it with a tolerance, not ==.
            postMaturityScalePerMillennium = config.getFloat("postMaturityScalePerMillennium", "growth",
                    (float) postMaturityScalePerMillennium, 0f, 1f,
                    "Extra size scale gained per 1000 years past maturity, only if allowPostMaturityGrowth is true.");

            // The 0.5 floor sits below both default adult scales, so a low ceiling can cut into
            // adult size. The default 0.96 leaves headroom above the 0.85 male adult scale.
            maxSizeScale = config.getFloat("maxSizeScale", "growth",
                    (float) maxSizeScale, 0.5f, 4f,
                    "Absolute ceiling on size scale regardless of age.");

            // Day and night are tuned separately. At the defaults, one full day-night cycle takes
            // 120 real minutes. The 0.1 floor means neither period can be zero.
            realMinutesForFullDay = config.getFloat("realMinutesForFullDay", "dayNightCycle",
                    (float) realMinutesForFullDay, 0.1f, 100_000f,
                    "Real-world minutes for a full Minecraft daytime period.");

            realMinutesForFullNight = config.getFloat("realMinutesForFullNight", "dayNightCycle",
                    (float) realMinutesForFullNight, 0.1f, 100_000f,
                    "Real-world minutes for a full Minecraft nighttime period.");

            // A fraction from 0 to 1, unlike the *Percent keys, which use a 0-100 scale.
            meifwaDodgeChance = config.getFloat("meifwaDodgeChance", "raceCombat",
                    (float) meifwaDodgeChance, 0f, 1f,
                    "Chance (0-1) an incoming projectile hit against a Meif'wa is dodged outright. "
                            + "Defaults to 1.0 (100%).");

            // 0 is accepted as a range here.
            meifwaDodgeRangeBlocks = config.getFloat("meifwaDodgeRangeBlocks", "raceCombat",
                    (float) meifwaDodgeRangeBlocks, 0f, 128f,
                    "Distance (blocks) from the shooter within which a Meif'wa is hittable at all "
                            + "when facing them (never dodges if farther away, and never dodges within "
                            + "this range if their back is turned).");

            // Capped at 95, so the reduction can never reach the full 100 percent. At the default
            // 20, a 10-point hit becomes 8 points.
            meifwaResistancePercent = config.getFloat("meifwaResistancePercent", "raceCombat",
                    (float) meifwaResistancePercent, 0f, 95f,
                    "Percent damage reduction applied to any hit against a Meif'wa that was not "
                            + "already dodged outright.");

            vampireWoodenWeaponDamageHearts = config.getFloat("vampireWoodenWeaponDamageHearts", "raceCombat",
                    (float) vampireWoodenWeaponDamageHearts, 0.5f, 50f,
                    "Flat damage (hearts) any plain wooden sword/axe deals to a Vampire.");

            vampireStakeDamageHearts = config.getFloat("vampireStakeDamageHearts", "raceCombat",
                    (float) vampireStakeDamageHearts, 0.5f, 50f,
                    "Flat damage (hearts) the dedicated Wooden Stake deals to a Vampire.");

            // With the interval key below, the defaults give 4 hearts every 10 seconds, or 0.4
            // hearts per second of continuous exposure.
            vampireSunlightDamageHearts = config.getFloat("vampireSunlightDamageHearts", "raceCombat",
                    (float) vampireSunlightDamageHearts, 0.1f, 50f,
                    "Damage (hearts) dealt to a full Vampire per sunlight-damage interval of "
                            + "continuous direct sunlight. Uncapped - meant to actually be able to kill.");

            vampireSunlightDamageIntervalSeconds = config.getFloat("vampireSunlightDamageIntervalSeconds", "raceCombat",
                    (float) vampireSunlightDamageIntervalSeconds, 0.5f, 600f,
                    "How often (real seconds) the sunlight-damage hit repeats while continuously exposed.");

            // Both silver percentages top out at 95.
            werewolfSilverSlowPercent = config.getFloat("werewolfSilverSlowPercent", "raceCombat",
                    (float) werewolfSilverSlowPercent, 0f, 95f,
                    "Percent movement speed reduction applied to a Werewolf hit by a Silver Sword.");

            werewolfSilverWeaknessPercent = config.getFloat("werewolfSilverWeaknessPercent", "raceCombat",
                    (float) werewolfSilverWeaknessPercent, 0f, 95f,
                    "Percent attack damage reduction applied to a Werewolf hit by a Silver Sword.");

            vampireAbilityRange = config.getFloat("vampireAbilityRange", "vampireAbilities",
                    (float) vampireAbilityRange, 1f, 16f,
                    "Range (blocks) Feed/Turn Someone can target another player at.");

            // The 0.5-heart floor means a Feed always drains something.
            vampireFeedDrainHearts = config.getFloat("vampireFeedDrainHearts", "vampireAbilities",
                    (float) vampireFeedDrainHearts, 0.5f, 20f,
                    "Hearts drained from the target by a normal Feed each bite. Repeated feeding "
                            + "can now kill the target.");

            vampireFeedCooldownSeconds = config.getFloat("vampireFeedCooldownSeconds", "vampireAbilities",
                    (float) vampireFeedCooldownSeconds, 0f, 100_000f,
                    "Real seconds before Feed can be used again.");

            // An int key, unlike the float keys around it; clamped to 0-900.
            vampireFeedVampirismBloodAmount = config.getInt("vampireFeedVampirismBloodAmount", "vampireAbilities",
                    vampireFeedVampirismBloodAmount, 0, 900,
                    "Vampirism blood points a Feed bite also restores to the feeder's own "
                            + "Vampirism blood stats. Overflow past max blood auto-fills empty "
                            + "Blood Bottles in the feeder's inventory.");

            vampireTurnCooldownSeconds = config.getFloat("vampireTurnCooldownSeconds", "vampireAbilities",
                    (float) vampireTurnCooldownSeconds, 0f, 100_000f,
                    "Real seconds before Turn Someone can be used again after a completed or failed attempt.");

            // Floor of 5 seconds, while the two cooldowns may be set to 0.
            vampireTurnDurationSeconds = config.getFloat("vampireTurnDurationSeconds", "vampireAbilities",
                    (float) vampireTurnDurationSeconds, 5f, 100_000f,
                    "Real seconds the Turn Someone transformation takes once begun.");

            // The amplifier is zero-based, so 0-4 maps to Strength I-V.
            vampireStrengthAmplifier = config.getInt("vampireStrengthAmplifier", "vampireAbilities",
                    vampireStrengthAmplifier, 0, 4,
                    "Strength ability potion amplifier applied while toggled on (0 = Strength I).");

            // Vanilla Speed adds 20 percent per level. Amplifier 44 is level 45: 1 + 45 × 0.2 =
            // 10x.
            vampireSpeedAmplifier = config.getInt("vampireSpeedAmplifier", "vampireAbilities",
                    vampireSpeedAmplifier, 0, 200,
                    "Speed ability potion amplifier applied while toggled on "
                            + "(44 = 10x normal movement speed).");

            // The default 1.0 health point per second is half a heart per second.
            vampireRegenHealthPerSecond = config.getFloat("vampireRegenHealthPerSecond", "vampireAbilities",
                    (float) vampireRegenHealthPerSecond, 0f, 20f,
                    "Passive 24/7 health regeneration for any Vampire, in health points per "
                            + "second (2 = 1 heart). Not vanilla Regeneration or naturalRegeneration.");

            vampireStrengthDamageHearts = config.getFloat("vampireStrengthDamageHearts", "vampireAbilities",
                    (float) vampireStrengthDamageHearts, 0.5f, 50f,
                    "Flat damage (hearts) a Vampire's melee attack deals while Strength is "
                            + "toggled on, replacing normal damage calculation.");

            // The category string decides where a key lives in the file. This and several other
            // Werewolf keys are filed under "vampireAbilities", and meifwaClawsDamageHearts under
            // "raceCombat". Moving a key to another category, or renaming it, leaves the old entry
            // unread and writes the default afresh.
            werewolfStrengthDamageHearts = config.getFloat("werewolfStrengthDamageHearts", "vampireAbilities",
                    (float) werewolfStrengthDamageHearts, 0.5f, 50f,
                    "Flat damage (hearts) a Werewolf's melee attack deals while Werewolf Strength "
                            + "is toggled on, replacing normal damage calculation.");

            // Amplifier 4 is Speed V: 1 + 5 × 0.2 = 2x.
            werewolfSpeedAmplifier = config.getInt("werewolfSpeedAmplifier", "vampireAbilities",
                    werewolfSpeedAmplifier, 0, 200,
                    "Werewolf Speed ability potion amplifier applied while toggled on "
                            + "(4 = 2x normal movement speed).");

            meifwaClawsDamageHearts = config.getFloat("meifwaClawsDamageHearts", "raceCombat",
                    (float) meifwaClawsDamageHearts, 0.5f, 50f,
                    "Flat damage (hearts) Meif'wa's Feline Claws ability deals per swipe.");

            werewolfBiteDamageHearts = config.getFloat("werewolfBiteDamageHearts", "vampireAbilities",
                    (float) werewolfBiteDamageHearts, 0.5f, 50f,
                    "Flat damage (hearts) a Werewolf's Bite ability deals per bite - real, visible "
                            + "damage unlike Vampire Feed.");

            // A percentage from 0 to 100, whereas meifwaDodgeChance is a 0-1 fraction.
            werewolfBiteTurnChancePercent = config.getFloat("werewolfBiteTurnChancePercent", "vampireAbilities",
                    (float) werewolfBiteTurnChancePercent, 0f, 100f,
                    "Percent chance a Werewolf Bite turns a bitten Human into a Werewolf. Only "
                            + "Race.HUMAN can ever be turned this way.");

            // The 0.5-second floor keeps the debuff from being configured away entirely.
            werewolfSilverDebuffSeconds = config.getFloat("werewolfSilverDebuffSeconds", "raceCombat",
                    (float) werewolfSilverDebuffSeconds, 0.5f, 600f,
                    "How long (real seconds) the silver debuff lasts after the most recent hit.");

            // The 1-second floor means a garlic exposure always opens a window.
            vampireGarlicWeaknessDurationSeconds = config.getFloat("vampireGarlicWeaknessDurationSeconds", "vampireAbilities",
                    (float) vampireGarlicWeaknessDurationSeconds, 1f, 600f,
                    "How long (real seconds) Vampirism garlic exposure weakens a Vampire/hybrid for. "
                            + "Refreshed on every additional exposure.");

            // 0 turns off the tick damage. At the defaults, 0.5 hearts per second over a 10-second
            // window adds up to at most 5 hearts.
            vampireGarlicWeaknessDamageHeartsPerSecond = config.getFloat("vampireGarlicWeaknessDamageHeartsPerSecond",
                    "vampireAbilities", (float) vampireGarlicWeaknessDamageHeartsPerSecond, 0f, 20f,
                    "Damage (hearts) dealt to a garlic-weakened Vampire/hybrid roughly every second "
                            + "the weaken window is active. Never drops them below 1 health point.");

            // 0 is allowed as a cap.
            vampireGarlicWeaknessAttackCapHearts = config.getFloat("vampireGarlicWeaknessAttackCapHearts",
                    "vampireAbilities", (float) vampireGarlicWeaknessAttackCapHearts, 0f, 20f,
                    "Flat cap (hearts) on any outgoing melee damage a garlic-weakened Vampire/hybrid "
                            + "can deal while the weaken window is active.");

            // Permission levels are clamped to 0-4 here.
            spawnCommandPermissionLevel = config.getInt("spawnCommandPermissionLevel", "commands",
                    spawnCommandPermissionLevel, 0, 4,
                    "Permission level required to use /spawn.");

            setSpawnCommandPermissionLevel = config.getInt("setSpawnCommandPermissionLevel", "commands",
                    setSpawnCommandPermissionLevel, 0, 4,
                    "Permission level required to use /setspawn.");

            roleplayCommandPermissionLevel = config.getInt("roleplayCommandPermissionLevel", "commands",
                    roleplayCommandPermissionLevel, 0, 4,
                    "Permission level required to use /roleplay enable|disable.");

            // Stored as free text; nothing here checks that it is a host or host:port.
            korenyaServerAddress = config.getString("korenyaServerAddress", "mainMenu",
                    korenyaServerAddress,
                    "Address (host, or host:port) the title screen's Join Korenya button checks "
                            + "and connects to.");

            chatBrandingEnabled = config.getBoolean("chatBrandingEnabled", "chatBranding",
                    chatBrandingEnabled,
                    "If true, every server chat/system message (vanilla command feedback, any "
                            + "other installed mod's command output or announcements - not just "
                            + "this mod's own messages) is rebranded to start with chatBrandingTag "
                            + "in chatBrandingColor.");

            chatBrandingTag = config.getString("chatBrandingTag", "chatBranding",
                    chatBrandingTag,
                    "The tag prepended to every rebranded message. Include your own spacing/braces "
                            + "exactly as you want them shown.");

            // Only the string is stored here; this method does not check it against the listed
            // names.
            chatBrandingColor = config.getString("chatBrandingColor", "chatBranding",
                    chatBrandingColor,
                    "Color of chatBrandingTag - must be a vanilla color name (BLACK, DARK_BLUE, "
                            + "DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, "
                            + "GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE). Falls back to AQUA if misspelled.");

            // Bounded to 0-60 seconds.
            chatJoinMessageSuppressSeconds = config.getFloat("chatJoinMessageSuppressSeconds", "chatBranding",
                    (float) chatJoinMessageSuppressSeconds, 0f, 60f,
                    "Real seconds right after a player joins during which any non-Korenya server "
                            + "message is fully blocked instead of rebranded - catches mod "
                            + "update-checker/Discord-invite join spam. 0 disables this.");

            antiCheatEnabled = config.getBoolean("antiCheatEnabled", "antiCheat",
                    antiCheatEnabled,
                    "Master switch for the built-in heuristic anti-cheat (speed/fly/reach/"
                            + "killaura/x-ray). This is a basic, best-effort system - not a dedicated "
                            + "anticheat plugin - false positives are possible, especially for the "
                            + "x-ray check. Tune the options below (or disable individual checks) if "
                            + "legitimate players get flagged.");

            antiCheatSpeedCheckEnabled = config.getBoolean("antiCheatSpeedCheckEnabled", "antiCheat",
                    antiCheatSpeedCheckEnabled,
                    "Enable the movement-speed check specifically.");

            // The 1.1 floor always leaves at least a 10 percent margin over the player's own max
            // speed.
            antiCheatSpeedMultiplier = config.getFloat("antiCheatSpeedMultiplier", "antiCheat",
                    (float) antiCheatSpeedMultiplier, 1.1f, 20f,
                    "How many times a player's own current max movement speed (including any active "
                            + "Speed effect - vanilla, Vampire Speed or Werewolf Speed - and sprinting) "
                            + "they may briefly exceed before it counts toward a violation streak. Kept "
                            + "generous by default to tolerate ice, slopes and knockback.");

            // At 20 ticks per second, the default 20 is one second of sustained over-speed. The
            // cap of 200 is ten seconds.
            antiCheatSpeedViolationTicks = config.getInt("antiCheatSpeedViolationTicks", "antiCheat",
                    antiCheatSpeedViolationTicks, 1, 200,
                    "Consecutive over-speed ticks required before a violation is actually flagged "
                            + "(20 ticks = 1 second) - avoids punishing single-tick lag/teleport spikes.");

            antiCheatFlyCheckEnabled = config.getBoolean("antiCheatFlyCheckEnabled", "antiCheat",
                    antiCheatFlyCheckEnabled,
                    "Enable the unauthorized-flight check specifically. Automatically ignores "
                            + "creative/spectator mode, elytra gliding (if present), riding, swimming, "
                            + "climbing, Levitation/Slow Falling, and any legitimate flight (Vamp Wings "
                            + "Keybind via the Wings mod).");

            // The default of 40 ticks is two seconds airborne; the floor is 5 ticks.
            antiCheatFlyMaxAirborneTicks = config.getInt("antiCheatFlyMaxAirborneTicks", "antiCheat",
                    antiCheatFlyMaxAirborneTicks, 5, 1000,
                    "Consecutive ticks a player may stay airborne without falling (no legitimate "
                            + "reason applying) before it counts as a violation.");

            antiCheatReachCheckEnabled = config.getBoolean("antiCheatReachCheckEnabled", "antiCheat",
                    antiCheatReachCheckEnabled,
                    "Enable the melee-reach check specifically.");

            // Floor of 3.0 blocks.
            antiCheatReachMaxBlocks = config.getFloat("antiCheatReachMaxBlocks", "antiCheat",
                    (float) antiCheatReachMaxBlocks, 3.0f, 20f,
                    "Max eye-to-target distance (blocks) allowed for a melee hit, including a "
                            + "latency/lag tolerance buffer above vanilla's own reach.");

            antiCheatKillauraCheckEnabled = config.getBoolean("antiCheatKillauraCheckEnabled", "antiCheat",
                    antiCheatKillauraCheckEnabled,
                    "Enable the killaura-style check (attack rate + attacking through solid blocks) "
                            + "specifically.");

            // Floor of 5 attacks per second.
            antiCheatKillauraMaxAttacksPerSecond = config.getFloat("antiCheatKillauraMaxAttacksPerSecond", "antiCheat",
                    (float) antiCheatKillauraMaxAttacksPerSecond, 5.0f, 100f,
                    "Melee attacks per second (rolling 1-second window) above which a player is "
                            + "flagged - kept generous to tolerate fast legitimate clicking.");

            antiCheatXrayCheckEnabled = config.getBoolean("antiCheatXrayCheckEnabled", "antiCheat",
                    antiCheatXrayCheckEnabled,
                    "Enable the x-ray mining-pattern heuristic specifically. WARNING: this is the "
                            + "least reliable of the five checks - it looks for valuable ore blocks "
                            + "mined 'blind' (no already-exposed face) more often than chance would "
                            + "suggest, which can still occasionally happen to an honest branch miner. "
                            + "Consider leaving this off, or raising antiCheatXrayBlindOreRatio, if you "
                            + "get reports of false positives.");

            // With the defaults, 0.12 of a 60-break window puts the threshold at 7.2 breaks. The
            // 10-break floor keeps the window from being tiny.
            antiCheatXraySampleSize = config.getInt("antiCheatXraySampleSize", "antiCheat",
                    antiCheatXraySampleSize, 10, 1000,
                    "How many of a player's most recent block-breaks are considered for the x-ray "
                            + "ratio below (a rolling window, not a lifetime total).");

            antiCheatXrayBlindOreRatio = config.getFloat("antiCheatXrayBlindOreRatio", "antiCheat",
                    (float) antiCheatXrayBlindOreRatio, 0.01f, 1.0f,
                    "Fraction (0-1) of the sample window that must be 'blind' valuable-ore breaks "
                            + "(diamond/emerald, no adjacent already-exposed face) before it counts as "
                            + "a violation.");

            // 0 makes the first violation a ban; the cap is 20.
            antiCheatKicksBeforeBan = config.getInt("antiCheatKicksBeforeBan", "antiCheat",
                    antiCheatKicksBeforeBan, 0, 20,
                    "How many kicks a player gets (across any of the checks above, combined) before "
                            + "the NEXT violation is an IP ban instead of just a kick. 2 means: 1st "
                            + "and 2nd violation = kick, 3rd violation = ban.");

            // The default of 168 hours is one week.
            antiCheatStrikeDecayHours = config.getFloat("antiCheatStrikeDecayHours", "antiCheat",
                    (float) antiCheatStrikeDecayHours, 1.0f, 100_000f,
                    "A player's kick count resets to 0 if this many real hours pass with no further "
                            + "violation - so one old, possibly-mistaken flag doesn't stack toward a "
                            + "ban indefinitely.");
        } finally {
            // Runs even when a lookup throws, so keys added before the failure still reach disk,
            // while fields after it keep their previous values. The file is saved only when
            // something changed, such as a missing key being filled in, so an untouched file is
            // not rewritten.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }
}
