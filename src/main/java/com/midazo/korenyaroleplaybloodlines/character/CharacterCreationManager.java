/*
 * Runs a chat-driven, step-by-step character creation wizard for a player, keeping one in-progress
 * Session per player in a static map. A session is created by start, and each answer, whether
 * typed in chat or given through a command naming the step, goes to handleAnswer, which dispatches
 * on the session's current step. Each step handler validates its input and either re-sends the
 * prompt with an error or stores the value and calls advance to the next step. The order is fixed:
 * RACE, MAGE_CLASS, SEX, AGE, FIRST_NAME, LAST_NAME, LANGUAGE, LANGUAGE_2, CONFIRM. At CONFIRM,
 * finalizeCreation copies every collected field into the player's ICharacterData, removes the
 * session and syncs the result.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.language.Language;
import com.midazo.korenyaroleplaybloodlines.mage.MageClass;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import electroblob.wizardry.registry.WizardryItems;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public final class CharacterCreationManager {
    /**
     * In-progress wizards keyed by the UUID returned from func_110124_au; an entry exists only
     * between start (or a restart) and finalizeCreation or clearSession, and its presence is what
     * makes chat lines count as wizard answers.
     */
    private static final Map<UUID, Session> SESSIONS = new ConcurrentHashMap<>();

    private CharacterCreationManager() {
    }

    public static boolean hasActiveSession(EntityPlayerMP player) {
        return SESSIONS.containsKey(player.func_110124_au());
    }

    public static void clearSession(EntityPlayerMP player) {
        SESSIONS.remove(player.func_110124_au());
    }

    /** Re-displays the current step prompt. */
    public static void reprompt(EntityPlayerMP player) {
        // Does nothing when the player has no session, so it is harmless to call for players who
        // are not creating a character.
        Session session = SESSIONS.get(player.func_110124_au());
        if (session != null) {
            promptCurrentStep(player, session);
        }
    }

    /**
     * Starts the creation wizard if the player needs a new character and has no session yet.
     */
    public static void start(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        // Only players whose data is flagged as needing a new character get a wizard; once
        // finalizeCreation clears that flag, later calls return here.
        if (data == null || !data.needsNewCharacter()) {
            return;
        }
        // An existing session is kept rather than replaced, so calling start again never loses
        // answers already given.
        if (SESSIONS.containsKey(player.func_110124_au())) {
            return;
        }

        Session session = new Session();
        // The session is stored before the introduction and first prompt are sent, so any answer
        // that follows already finds it in the map.
        SESSIONS.put(player.func_110124_au(), session);
        Introduction.sendIfNeeded(player, data);
        promptCurrentStep(player, session);
    }

    /** Handles a raw chat line. Returns true if it was consumed by the wizard. */
    public static boolean handleChatInput(EntityPlayerMP player, String rawMessage) {
        Session session = SESSIONS.get(player.func_110124_au());
        if (session == null) {
            return false;
        }
        // Null becomes an empty string and input is trimmed, so handlers only see non-null,
        // trimmed text.
        handleAnswer(player, session, rawMessage == null ? "" : rawMessage.trim());
        // Returns true whenever a session exists, even when the answer is rejected, so every chat
        // line typed during the wizard is consumed.
        return true;
    }

    /** Handles an answer given by command for a named step. */
    public static void handleCommandInput(EntityPlayerMP player, String stepName, String value) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.needsNewCharacter()) {
            KorenyaChat.send(player, "You do not need to create a character right now.");
            return;
        }

        Session session = SESSIONS.get(player.func_110124_au());
        if (session == null) {
            // A command answer with no session opens the wizard first; start may still add
            // nothing, so the map is read again and a null ends the call.
            start(player);
            session = SESSIONS.get(player.func_110124_au());
            if (session == null) {
                return;
            }
        }

        CreationStep requested = parseStep(stepName);
        // Command answers are accepted only for the step the session is on; skipping ahead or
        // going back is refused with the current prompt.
        if (requested == null || requested != session.step) {
            KorenyaChat.send(player,
                    "That is not the current step. " + stepPrompt(session.step, session));
            return;
        }

        handleAnswer(player, session, value == null ? "" : value.trim());
    }

    private static CreationStep parseStep(String name) {
        if (name == null) {
            return null;
        }
        // Matches case-insensitively with or without underscores, so "LANGUAGE_2", "language_2"
        // and "language2" all give LANGUAGE_2, and "mageclass" gives MAGE_CLASS.
        for (CreationStep step : CreationStep.values()) {
            if (step.name().equalsIgnoreCase(name)
                    || step.name().replace("_", "").equalsIgnoreCase(name)) {
                return step;
            }
        }
        return null;
    }

    private static void handleAnswer(EntityPlayerMP player, Session session, String input) {
        switch (session.step) {
            case RACE:
                handleRace(player, session, input);
                break;
            case MAGE_CLASS:
                handleMageClass(player, session, input);
                break;
            case SEX:
                handleSex(player, session, input);
                break;
            case AGE:
                handleAge(player, session, input);
                break;
            case FIRST_NAME:
                handleFirstName(player, session, input);
                break;
            case LAST_NAME:
                handleLastName(player, session, input);
                break;
            case LANGUAGE:
                handleLanguage(player, session, input);
                break;
            case LANGUAGE_2:
                handleSecondLanguage(player, session, input);
                break;
            case CONFIRM:
                handleConfirm(player, session, input);
                break;
            // A step with no handler leaves the session unchanged, although handleChatInput still
            // reports the line as consumed.
            default:
                break;
        }
    }

    private static void handleRace(EntityPlayerMP player, Session session, String input) {
        // Only races from Race.creationSelectable are offered; the input may match either the
        // race's key or its enum name, ignoring case.
        for (Race race : Race.creationSelectable()) {
            if (race.getKey().equalsIgnoreCase(input) || race.name().equalsIgnoreCase(input)) {
                session.race = race;
                advance(player, session, CreationStep.MAGE_CLASS);
                return;
            }
        }
        KorenyaChat.send(player, "'" + input + "' is not a valid race. "
                + stepPrompt(CreationStep.RACE, session));
    }

    private static void handleMageClass(EntityPlayerMP player, Session session, String input) {
        for (MageClass mageClass : MageClass.values()) {
            if (mageClass.getKey().equalsIgnoreCase(input) || mageClass.name().equalsIgnoreCase(input)) {
                session.mageClass = mageClass;
                advance(player, session, CreationStep.SEX);
                return;
            }
        }
        KorenyaChat.send(player, "'" + input + "' is not a valid class. "
                + stepPrompt(CreationStep.MAGE_CLASS, session));
    }

    private static void handleSex(EntityPlayerMP player, Session session, String input) {
        for (Sex sex : Sex.values()) {
            if (sex.getKey().equalsIgnoreCase(input) || sex.name().equalsIgnoreCase(input)) {
                session.sex = sex;
                advance(player, session, CreationStep.AGE);
                return;
            }
        }
        KorenyaChat.send(player, "'" + input + "' is not a valid sex. "
                + stepPrompt(CreationStep.SEX, session));
    }

    private static void handleAge(EntityPlayerMP player, Session session, String input) {
        BigInteger age;
        try {
            // BigInteger accepts whole numbers of any length, so a very large age cannot overflow
            // here; "abc", "12.5" and an empty string all throw and are rejected.
            age = new BigInteger(input);
        } catch (NumberFormatException e) {
            KorenyaChat.send(player, "Age must be a whole number. "
                    + stepPrompt(CreationStep.AGE, session));
            return;
        }
        // With a negative number such as "-3", parsing succeeds and this bound check is what
        // rejects it.
        if (age.compareTo(CharacterData.MIN_AGE) < 0) {
            KorenyaChat.send(player, "Age must be at least " + CharacterData.MIN_AGE + ". "
                    + stepPrompt(CreationStep.AGE, session));
            return;
        }
        session.age = age;
        advance(player, session, CreationStep.FIRST_NAME);
    }

    private static void handleFirstName(EntityPlayerMP player, Session session, String input) {
        // Both name steps share cleanName, so the same letters, apostrophe and dash rules and
        // capitalization apply to first and last names.
        String cleaned = cleanName(input);
        if (cleaned == null) {
            KorenyaChat.send(player, "That is not a valid first name (letters only, 1-24 characters). "
                    + stepPrompt(CreationStep.FIRST_NAME, session));
            return;
        }
        session.firstName = cleaned;
        advance(player, session, CreationStep.LAST_NAME);
    }

    private static void handleLastName(EntityPlayerMP player, Session session, String input) {
        String cleaned = cleanName(input);
        if (cleaned == null) {
            KorenyaChat.send(player, "That is not a valid last name (letters only, 1-24 characters). "
                    + stepPrompt(CreationStep.LAST_NAME, session));
            return;
        }
        session.lastName = cleaned;
        advance(player, session, CreationStep.LANGUAGE);
    }

    private static void handleLanguage(EntityPlayerMP player, Session session, String input) {
        // A null from byNameSafe marks an unknown language; the session keeps its previous
        // firstLanguage and stays on this step.
        Language language = Language.byNameSafe(input);
        if (language == null) {
            KorenyaChat.send(player, "'" + input + "' is not a valid language. "
                    + stepPrompt(CreationStep.LANGUAGE, session));
            return;
        }
        session.firstLanguage = language;
        advance(player, session, CreationStep.LANGUAGE_2);
    }

    private static void handleSecondLanguage(EntityPlayerMP player, Session session, String input) {
        // "none" or "skip" leaves the character with a single language and goes straight to
        // CONFIRM.
        if (input.equalsIgnoreCase("none") || input.equalsIgnoreCase("skip")) {
            session.secondLanguage = null;
            advance(player, session, CreationStep.CONFIRM);
            return;
        }
        Language language = Language.byNameSafe(input);
        if (language == null) {
            KorenyaChat.send(player, "'" + input + "' is not a valid additional language. "
                    + stepPrompt(CreationStep.LANGUAGE_2, session));
            return;
        }
        // The first and second languages must differ, so the mask built in finalizeCreation always
        // gets a distinct second bit when one is chosen.
        if (language == session.firstLanguage) {
            KorenyaChat.send(player, "You already chose " + language.getDisplayName()
                    + " as your first language. Pick a different second language, or type 'none'.");
            return;
        }
        session.secondLanguage = language;
        advance(player, session, CreationStep.CONFIRM);
    }

    private static void handleConfirm(EntityPlayerMP player, Session session, String input) {
        if (input.equalsIgnoreCase("confirm") || input.equalsIgnoreCase("yes")) {
            finalizeCreation(player, session);
        } else if (input.equalsIgnoreCase("restart") || input.equalsIgnoreCase("no")) {
            Session fresh = new Session();
            SESSIONS.put(player.func_110124_au(), fresh);
            KorenyaChat.send(player, "Starting over.");
            promptCurrentStep(player, fresh);
        } else {
            KorenyaChat.send(player, "Type 'confirm' to finish or 'restart' to start over.");
        }
    }

    private static void finalizeCreation(EntityPlayerMP player, Session session) {
        ICharacterData data = CapabilityCharacterData.get(player);
        // With no capability data the method returns before clearSession, so the session stays at
        // CONFIRM.
        if (data == null) {
            return;
        }

        data.setRace(session.race);
        data.setMageClass(session.mageClass);
        data.setSex(session.sex);
        data.setAge(session.age);
        // The apparent age starts equal to the chosen age.
        data.setApparentAge(session.age);
        data.setRoleplayFirstName(session.firstName);
        data.setRoleplayLastName(session.lastName);

        // Languages are combined as bit flags: if the first language's bit were 0b001 and the
        // second's 0b100, the mask would be 0b101; with no second language the OR with 0L leaves
        // only the first bit.
        long languageMask = session.firstLanguage.bit()
                | (session.secondLanguage != null ? session.secondLanguage.bit() : 0L);
        data.setNativeLanguagesMask(languageMask);
        data.setSelectedLanguage(session.firstLanguage);
        data.setHasChosenCreationLanguage(true);

        // Reset lifespan, old-age warning and age-lock state for the new character.
        data.setNaturalLifespanYears(LifespanCalculator.rollNaturalLifespan(session.race));
        data.setHasReceivedOldAgeWarning(false);
        data.setVampireAgeLocked(false);

        data.setGold(CharacterData.STARTING_GOLD);
        data.setSilver(CharacterData.STARTING_SILVER);
        data.setCopper(CharacterData.STARTING_COPPER);

        // Anchor the character's birthday to now, based on the chosen age.
        BirthdayUtil.anchorBirthdayNow(player.field_70170_p, data, BirthdayUtil.safeIntAge(session.age));

        // These flags are set after every other field, so the character is marked complete only
        // once its data is fully filled in.
        data.setHasCharacter(true);
        data.setNeedsNewCharacter(false);
        data.setHasEverHadCharacter(true);

        RaceCombatHandler.applyRaceAttributes(player, session.race);

        // Only the WARLOCK class gets a magic_wand ItemStack, passed to func_70441_a on
        // field_71071_by.
        if (session.mageClass == MageClass.WARLOCK) {
            player.field_71071_by.func_70441_a(new ItemStack(WizardryItems.magic_wand));
        }

        // The session is removed before syncing and the welcome message, so chat typed from here
        // on is no longer taken as wizard input.
        clearSession(player);

        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
        MpmSizeSync.sync(player, data);
        MpmModelPresets.applyForRace(player, session.race);
        ReskinSync.sync(player, data);
        KorenyaChat.send(player, "Your character has been created. Welcome, " + session.firstName + " " + session.lastName + "!");
    }

    private static void advance(EntityPlayerMP player, Session session, CreationStep next) {
        // The step is changed before prompting, so the prompt shown always belongs to the step now
        // expected.
        session.step = next;
        promptCurrentStep(player, session);
    }

    private static void promptCurrentStep(EntityPlayerMP player, Session session) {
        KorenyaChat.send(player, stepPrompt(session.step, session));
    }

    /**
     * The session is used only by LANGUAGE_2 and CONFIRM, which read values that earlier steps
     * must already have set; because steps advance strictly in order, firstLanguage is non-null by
     * the time either prompt is built.
     */
    private static String stepPrompt(CreationStep step, Session session) {
        switch (step) {
            case RACE:
                return "Step 1/8: Choose your race - Human, Meif'wa, or Werewolf. Type it in chat.";
            case MAGE_CLASS:
                return "Step 2/8: Choose your Mage class - None, Pyromancer, Cryomancer, Stormcaller, Necromancer, Geomancer, Sorcerer, Healer, or Warlock. Type it in chat, or 'none' for no class.";
            case SEX:
                return "Step 3/8: Choose your sex - Male or Female.";
            case AGE:
                return "Step 4/8: Choose your character's age (a whole number, minimum "
                        + CharacterData.MIN_AGE + ").";
            case FIRST_NAME:
                return "Step 5/8: Choose your character's roleplay first name.";
            case LAST_NAME:
                return "Step 6/8: Choose your character's roleplay last name.";
            case LANGUAGE:
                return "Step 7/8: Choose the first language your character knows (e.g. English, Korean, Japanese...). Your character will not understand any language you do not know.";
            case LANGUAGE_2:
                return "Step 8/8: Choose a second known language, or type 'none' if your character only knows "
                        + session.firstLanguage.getDisplayName() + ".";
            case CONFIRM:
                // Example review: "Review: human, none class, male, age 30, named Ana Lee,
                // speaking English." followed by the confirm/restart instruction.
                return "Review: " + session.race.getKey() + ", " + session.mageClass.getKey()
                        + " class, " + session.sex.getKey() + ", age " + session.age + ", named "
                        + session.firstName + " " + session.lastName + ", speaking "
                        + session.firstLanguage.getDisplayName()
                        + (session.secondLanguage != null ? " and " + session.secondLanguage.getDisplayName() : "")
                        + ". Type 'confirm' to finish or 'restart' to start over.";
            default:
                // A step with no case here gets an empty prompt.
                return "";
        }
    }

    /**
     * Validates and normalizes a roleplay first or last name: 1-24 characters of letters,
     * apostrophes and dashes, no spaces.
     *
     * @return the name with its first letter capitalized and the rest lower-cased, or {@code null} if invalid.
     */
    private static String cleanName(String input) {
        if (input == null) {
            return null;
        }
        String trimmed = input.trim();
        // Length is counted after trimming, so "  Ana  " counts as 3 characters and a 25-letter
        // name is rejected.
        if (trimmed.isEmpty() || trimmed.length() > 24) {
            return null;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            // Character.isLetter accepts letters from any script, and the only other allowed
            // characters are apostrophe and dash, so digits and inner spaces are refused.
            if (!Character.isLetter(c) && c != '\'' && c != '-') {
                return null;
            }
        }
        // Only the first character is upper-cased and the rest forced to lower case, so "o'BRIEN"
        // becomes "O'brien" and "mcDonald" becomes "Mcdonald".
        return Character.toUpperCase(trimmed.charAt(0)) + trimmed.substring(1).toLowerCase(Locale.ROOT);
    }

    /**
     * Holds one player's answers so far; the fields start as placeholders and are overwritten step
     * by step.
     */
    private static final class Session {
        private CreationStep step = CreationStep.RACE;

        private Race race = Race.DEFAULT;
        private MageClass mageClass = MageClass.DEFAULT;
        private Sex sex = Sex.DEFAULT;
        private BigInteger age = CharacterData.MIN_AGE;
        private String firstName = "";
        private String lastName = "";
        /**
         * Stays null until the LANGUAGE step succeeds; secondLanguage is null whenever the player
         * chose "none" or "skip".
         */
        private Language firstLanguage;
        private Language secondLanguage;
    }
}
