/*
 * Runs a two-step handshake for one player teaching another a language the teacher can speak.
 * requestTeach checks both characters and stores a PendingRequest keyed by the target's UUID. The
 * target's accept or decline, sent as a command or as a bare chat word, goes through resolve, and
 * accept turns the request into an ActiveSession keyed by the teacher's UUID. A server-tick
 * handler runs every 20 ticks: it drops requests older than 600 ticks, then ends each session when
 * a player can't be found, when the two part, or, once the duration has passed, by granting the
 * language to the learner.
 */
package com.midazo.korenyaroleplaybloodlines.language;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.util.PlayerTargeting;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaTime;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class LanguageTeachingManager {
    /**
     * Reach passed to findTargetedPlayer when picking the learner; it is a little larger than the
     * 5-block distance the lesson must then keep.
     */
    private static final double TARGET_RANGE = 6.0D;
    private static final double REQUIRED_PROXIMITY = 5.0D;
    /**
     * Lesson length in Korenya minutes; KorenyaTime converts it to ticks on accept, so the real
     * length depends on that conversion.
     */
    private static final double LESSON_KORENYA_MINUTES = 10.0D;
    /**
     * Age in world ticks (about 30 seconds at 20 ticks per second) after which an unanswered offer
     * is dropped. It is checked only every 20 server ticks, so expiry can come slightly late.
     */
    private static final long PENDING_REQUEST_TIMEOUT_TICKS = 600L;

    /**
     * onServerTick is the only instance method, and all state is in the static maps, so every
     * caller sees the same requests and sessions.
     */
    public static final LanguageTeachingManager INSTANCE = new LanguageTeachingManager();

    /**
     * Keyed by the target, so a player holds at most one incoming offer; put would overwrite an
     * older one, but isBusy stops a second offer first.
     */
    private static final Map<UUID, PendingRequest> PENDING = new ConcurrentHashMap<UUID, PendingRequest>();
    /**
     * Keyed by the teacher; the learner of a session can only be found by scanning the values, as
     * isBusy does.
     */
    private static final Map<UUID, ActiveSession> ACTIVE = new ConcurrentHashMap<UUID, ActiveSession>();

    private LanguageTeachingManager() {
    }

    /**
     * True only for the receiver of an unanswered offer; a teacher waiting for a reply isn't
     * counted here.
     */
    public static boolean hasPendingReply(EntityPlayerMP player) {
        return PENDING.containsKey(player.func_110124_au());
    }

    /**
     * A null explicitLanguage means the teacher's selected language is taught. Each failed check
     * sends its own message and returns, so nothing is stored unless every check passes.
     */
    public static void requestTeach(EntityPlayerMP teacher, Language explicitLanguage) {
        ICharacterData teacherData = CapabilityCharacterData.get(teacher);
        if (teacherData == null || !teacherData.hasCharacter()) {
            KorenyaChat.send(teacher, "You do not have a character yet.");
            return;
        }

        Language language = explicitLanguage != null ? explicitLanguage : teacherData.getSelectedLanguage();
        if (!teacherData.canSpeak(language)) {
            KorenyaChat.send(teacher, "You cannot teach " + language.getDisplayName() + " because you cannot speak it yourself.");
            return;
        }

        EntityPlayerMP target = PlayerTargeting.findTargetedPlayer(teacher, TARGET_RANGE);
        if (target == null) {
            KorenyaChat.send(teacher, "Look directly at the player you want to teach, then use /lang teach.");
            return;
        }

        ICharacterData targetData = CapabilityCharacterData.get(target);
        if (targetData == null || !targetData.hasCharacter()) {
            KorenyaChat.send(teacher, "That player does not have a character yet.");
            return;
        }
        if (targetData.canSpeak(language)) {
            KorenyaChat.send(teacher, target.func_70005_c_() + " already knows " + language.getDisplayName() + ".");
            return;
        }
        // Refuses if either player has a pending request, sent or received, or is in an active
        // session.
        if (isBusy(teacher) || isBusy(target)) {
            KorenyaChat.send(teacher, "One of you is already in a language lesson or pending request.");
            return;
        }

        // Stamped with the teacher's world tick; expireStalePendingRequests later measures its age
        // against world 0's tick count.
        PENDING.put(target.func_110124_au(), new PendingRequest(
                teacher.func_110124_au(), target.func_110124_au(), language, teacher.func_71121_q().func_82737_E()
        ));
        KorenyaChat.send(teacher, "Teaching request sent to " + target.func_70005_c_() + ". Waiting for a response.");
        KorenyaChat.send(target, teacher.func_70005_c_() + " wants to teach you " + language.getDisplayName()
                + ". Type /lang teach accept (or just 'accept') to begin, or /lang teach decline (or 'decline') to refuse.");
    }

    /**
     * Any reply resolve doesn't act on gets a usage hint, including having no pending offer or
     * giving a word other than accept or decline.
     */
    public static void handleCommandReply(EntityPlayerMP target, String reply) {
        if (!resolve(target, reply)) {
            KorenyaChat.send(target, "Type /lang teach accept or /lang teach decline.");
        }
    }

    /**
     * Returns false for anything but a bare accept or decline (surrounding spaces ignored), so the
     * caller can treat the message as normal chat. It otherwise returns resolve's result, so
     * "accept" with no pending offer also gives false.
     */
    public static boolean handleChatReply(EntityPlayerMP target, String message) {
        String trimmed = message == null ? "" : message.trim();
        if (!trimmed.equalsIgnoreCase("accept") && !trimmed.equalsIgnoreCase("decline")) {
            return false;
        }
        return resolve(target, trimmed);
    }

    /**
     * Returns true when the reply was consumed, meaning accept or decline while an offer is
     * pending. The request is removed before any session starts, so a second reply finds nothing.
     */
    private static boolean resolve(EntityPlayerMP target, String reply) {
        PendingRequest request = PENDING.get(target.func_110124_au());
        if (request == null) {
            return false;
        }

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // The teacher is null when there is no server or the UUID no longer resolves. A decline
        // still succeeds, and an accept then tells the target the teacher is gone.
        EntityPlayerMP teacher = server == null ? null : server.func_184103_al().func_177451_a(request.teacherId);

        if (reply.equalsIgnoreCase("decline")) {
            PENDING.remove(target.func_110124_au());
            KorenyaChat.send(target, "You declined the lesson.");
            if (teacher != null) {
                KorenyaChat.send(teacher, target.func_70005_c_() + " declined your teaching offer.");
            }
            return true;
        }
        if (reply.equalsIgnoreCase("accept")) {
            PENDING.remove(target.func_110124_au());
            if (teacher == null) {
                KorenyaChat.send(target, "That player is no longer online.");
                return true;
            }

            // Start and duration come from the teacher's world, and the tick handler measures
            // elapsed time against that same world.
            long duration = KorenyaTime.realTicksForKorenyaMinutes(teacher.func_71121_q(), LESSON_KORENYA_MINUTES);
            long now = teacher.func_71121_q().func_82737_E();
            ActiveSession session = new ActiveSession(request.teacherId, request.targetId, request.language, now, duration);
            // Replaces any session already stored for this teacher, though the isBusy check at
            // request time prevents a second one.
            ACTIVE.put(request.teacherId, session);

            // Converts ticks to seconds at 20 per second, truncating; for example, 250 ticks shows
            // as 12 seconds.
            long seconds = duration / 20L;
            KorenyaChat.send(teacher, "The lesson has begun. Stay within " + (int) REQUIRED_PROXIMITY + " blocks of " + target.func_70005_c_() + " for about " + seconds + " seconds.");
            KorenyaChat.send(target, "The lesson has begun. Stay within " + (int) REQUIRED_PROXIMITY + " blocks of " + teacher.func_70005_c_() + " for about " + seconds + " seconds.");
            return true;
        }

        return false;
    }

    /**
     * A player is busy as the target of a pending offer, as the teacher of one, or as either side
     * of an active session. Each check scans every entry.
     */
    private static boolean isBusy(EntityPlayerMP player) {
        UUID id = player.func_110124_au();
        if (PENDING.containsKey(id)) {
            return true;
        }
        // A teacher whose offer is still unanswered is busy too.
        for (PendingRequest request : PENDING.values()) {
            if (request.teacherId.equals(id)) {
                return true;
            }
        }
        for (ActiveSession session : ACTIVE.values()) {
            if (session.teacherId.equals(id) || session.targetId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Work runs at the END phase once every 20 server ticks, and stale offers are expired before
     * sessions are checked.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return;
        if (server.func_71259_af() % 20 != 0) return;

        if (!PENDING.isEmpty()) {
            expireStalePendingRequests(server);
        }

        if (ACTIVE.isEmpty()) return;

        // Iterates over a copy of the keys so entries can be removed while looping; get may still
        // return null if an entry was removed meanwhile.
        for (UUID teacherId : new ArrayList<UUID>(ACTIVE.keySet())) {
            ActiveSession session = ACTIVE.get(teacherId);
            if (session == null) continue;

            EntityPlayerMP teacher = server.func_184103_al().func_177451_a(session.teacherId);
            EntityPlayerMP target = server.func_184103_al().func_177451_a(session.targetId);
            // The session is dropped silently when either UUID can't be resolved, and the
            // remaining player isn't told.
            if (teacher == null || target == null) {
                ACTIVE.remove(teacherId);
                continue;
            }

            // Being in different dimensions or more than 5 blocks apart fails the lesson. Because
            // positions are sampled only every 20 ticks, a brief move away between checks goes
            // unseen.
            if (teacher.field_71093_bK != target.field_71093_bK || teacher.func_70032_d(target) > REQUIRED_PROXIMITY) {
                ACTIVE.remove(teacherId);
                KorenyaChat.send(teacher, "The lesson failed - you moved too far apart.");
                KorenyaChat.send(target, "The lesson failed - you moved too far apart.");
                continue;
            }

            // For example, a session started at tick 1000 with a duration of 12000 succeeds at the
            // first check where the teacher's world tick is 13000 or later.
            long elapsed = teacher.func_71121_q().func_82737_E() - session.startWorldTick;
            if (elapsed >= session.durationRealTicks) {
                ACTIVE.remove(teacherId);
                ICharacterData targetData = CapabilityCharacterData.get(target);
                if (targetData != null) {
                    // If the learner has no character data, the session still ends and both
                    // players get the success message, but no language is added.
                    targetData.addTaughtLanguage(session.language);
                }
                KorenyaChat.send(teacher, "The lesson succeeded! " + target.func_70005_c_() + " has learned " + session.language.getDisplayName() + ".");
                KorenyaChat.send(target, "The lesson succeeded! You have learned " + session.language.getDisplayName() + ".");
            }
        }
    }

    private static void expireStalePendingRequests(MinecraftServer server) {
        // World 0's tick count serves as the clock for every request, whatever world the teacher
        // was in.
        long now = server.func_71218_a(0).func_82737_E();
        for (UUID targetId : new ArrayList<UUID>(PENDING.keySet())) {
            PendingRequest request = PENDING.get(targetId);
            if (request == null) continue;
            // The comparison is strictly greater than 600, so a request stamped at 1000 expires at
            // the first check with now at 1601 or later.
            if (now - request.requestWorldTick > PENDING_REQUEST_TIMEOUT_TICKS) {
                PENDING.remove(targetId);
                EntityPlayerMP target = server.func_184103_al().func_177451_a(targetId);
                EntityPlayerMP teacher = server.func_184103_al().func_177451_a(request.teacherId);
                if (target != null) {
                    KorenyaChat.send(target, "The teaching request expired.");
                }
                if (teacher != null) {
                    KorenyaChat.send(teacher, "Your teaching request expired with no response.");
                }
            }
        }
    }

    /**
     * Immutable record of an offer: teacher, learner, language, and the world tick at which it was
     * made.
     */
    private static final class PendingRequest {
        private final UUID teacherId;
        private final UUID targetId;
        private final Language language;
        private final long requestWorldTick;

        private PendingRequest(UUID teacherId, UUID targetId, Language language, long requestWorldTick) {
            this.teacherId = teacherId;
            this.targetId = targetId;
            this.language = language;
            this.requestWorldTick = requestWorldTick;
        }
    }

    private static final class ActiveSession {
        private final UUID teacherId;
        private final UUID targetId;
        private final Language language;
        private final long startWorldTick;
        /**
         * Length in ticks as returned by KorenyaTime, compared against differences of the
         * teacher's world tick.
         */
        private final long durationRealTicks;

        private ActiveSession(UUID teacherId, UUID targetId, Language language, long startWorldTick, long durationRealTicks) {
            this.teacherId = teacherId;
            this.targetId = targetId;
            this.language = language;
            this.startWorldTick = startWorldTick;
            this.durationRealTicks = durationRealTicks;
        }
    }
}
