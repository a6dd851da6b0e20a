/*
 * Lets a listener gradually come to understand a language they hear but don't yet understand. Each
 * distinct in-game day on which they hear it counts once. After five counted days the language is
 * added through addExposureLanguage and the listener gets a chat notice. Counts and last-heard
 * days live in two int arrays in the character data, indexed by language ordinal.
 */
package com.midazo.korenyaroleplaybloodlines.language;

import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.entity.player.EntityPlayerMP;

public final class LanguageExposureManager {
    private static final int DAYS_REQUIRED = 5;
    private static final long WORLD_TICKS_PER_DAY = 24000L;

    private LanguageExposureManager() {
    }

    public static void recordExposure(EntityPlayerMP listener, ICharacterData listenerData, Language language) {
        if (listener == null || listenerData == null || language == null) {
            return;
        }
        if (listenerData.canUnderstand(language)) {
            return;
        }

        int ordinal = language.ordinal();
        int[] dayCounts = listenerData.getLanguageExposureDayCounts();
        int[] lastDays = listenerData.getLanguageExposureLastDay();
        if (ordinal < 0 || ordinal >= dayCounts.length || ordinal >= lastDays.length) {
            return;
        }

        int currentDay = currentDayBucket(listener);
        // Hearing a language many times within one 24000-tick day bumps the count only once.
        if (lastDays[ordinal] == currentDay) {
            return;
        }

        lastDays[ordinal] = currentDay;
        dayCounts[ordinal]++;
        listenerData.setLanguageExposureDayCounts(dayCounts);
        listenerData.setLanguageExposureLastDay(lastDays);

        if (dayCounts[ordinal] >= DAYS_REQUIRED) {
            listenerData.addExposureLanguage(language);
            KorenyaChat.send(listener, "After hearing enough " + language.getDisplayName()
                    + " over time, you find you can understand it now - though you still could not speak it yourself.");
        }
    }

    /**
     * Divides the world's tick count from func_82737_E by 24000 to get a day index; for example,
     * tick 130000 gives day 5. The value is clamped to Integer.MAX_VALUE so the int cast can't
     * wrap.
     */
    private static int currentDayBucket(EntityPlayerMP player) {
        long totalTime = player.func_71121_q().func_82737_E();
        long bucket = totalTime / WORLD_TICKS_PER_DAY;
        return (int) Math.min(Integer.MAX_VALUE, bucket);
    }
}
