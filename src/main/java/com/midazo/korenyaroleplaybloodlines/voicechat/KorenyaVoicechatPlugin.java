package com.midazo.korenyaroleplaybloodlines.voicechat;

import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.world.LoocManager;
import com.midazo.korenyaroleplaybloodlines.world.RoleplayChatFormatter;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.EntitySoundPacketEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Integration with Simple Voice Chat: cancels proximity voice packets between
 * two different players when the listener doesn't understand the speaker's
 * selected language (developers always understand).
 *
 * <p>Also posts a {@code *speaking over voice chat*} placeholder when a player
 * with a character starts speaking - in LOOC if they are in LOOC mode,
 * otherwise as a normal roleplay chat message. Each microphone packet counts
 * as speech; a new announcement is only made after the speaker has been
 * quiet for a short gap.
 */
@ForgeVoicechatPlugin
public class KorenyaVoicechatPlugin implements VoicechatPlugin {

    private static final String SPEAKING_PLACEHOLDER = "*speaking over voice chat*";

    /**
     * Silence longer than this starts a new announcement. E.g. packets at 0, 1000 and 2600 ms
     * announce at 0 and 2600. A gap of exactly 1500 ms does not count.
     */
    private static final long SPEAKING_GAP_MILLIS = 1500L;

    /**
     * Keyed by player UUID. Concurrent because microphone packets may arrive off the server
     * thread. Entries are overwritten but never removed here.
     */
    private static final Map<UUID, Long> LAST_PACKET_MILLIS = new ConcurrentHashMap<>();

    @Override
    public String getPluginId() {
        return "korenyarp";
    }

    @Override
    public void initialize(VoicechatApi api) {
    }

    @Override
    public void registerEvents(EventRegistration registration) {
        registration.registerEvent(EntitySoundPacketEvent.class, this::onEntitySoundPacket);
        registration.registerEvent(MicrophonePacketEvent.class, this::onMicrophonePacket);
    }

    private void onEntitySoundPacket(EntitySoundPacketEvent event) {
        // Only proximity audio is filtered; every other source always passes.
        if (!"proximity".equals(event.getSource())) {
            return;
        }

        VoicechatConnection senderConnection = event.getSenderConnection();
        VoicechatConnection receiverConnection = event.getReceiverConnection();
        if (senderConnection == null || receiverConnection == null) {
            return;
        }

        UUID senderUuid = senderConnection.getPlayer().getUuid();
        UUID receiverUuid = receiverConnection.getPlayer().getUuid();
        // A player's own voice is never cancelled.
        if (senderUuid.equals(receiverUuid)) {
            return;
        }

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return;
        }

        EntityPlayerMP sender = server.func_184103_al().func_177451_a(senderUuid);
        EntityPlayerMP receiver = server.func_184103_al().func_177451_a(receiverUuid);
        if (sender == null || receiver == null) {
            return;
        }

        ICharacterData senderData = CapabilityCharacterData.get(sender);
        // A sender without a character is heard by everyone.
        if (senderData == null || !senderData.hasCharacter()) {
            return;
        }

        ICharacterData receiverData = CapabilityCharacterData.get(receiver);
        // Developers always understand the speaker.
        boolean understands = DeveloperAuth.isDeveloper(receiver)
                || (receiverData != null && receiverData.canUnderstand(senderData.getSelectedLanguage()));
        // A non-developer receiver with no character data is treated as not understanding.
        if (!understands) {
            event.cancel();
        }
    }

    private void onMicrophonePacket(MicrophonePacketEvent event) {
        VoicechatConnection senderConnection = event.getSenderConnection();
        if (senderConnection == null) {
            return;
        }

        UUID senderUuid = senderConnection.getPlayer().getUuid();
        long now = System.currentTimeMillis();
        // Every packet refreshes the timestamp, even when no announcement follows, so continuous
        // speech never re-announces.
        Long previous = LAST_PACKET_MILLIS.put(senderUuid, now);
        // The gap is tracked for every sender. Whether they have a character is checked only when
        // announcing.
        boolean newSpeakingStarted = previous == null || now - previous > SPEAKING_GAP_MILLIS;
        if (!newSpeakingStarted) {
            return;
        }

        // This may be called off the server thread, so the announcement is
        // scheduled onto the server's main thread.
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return;
        }
        // The player is looked up again on the main thread because they may have left before the
        // task runs.
        server.func_152344_a(() -> announceSpeaking(server, senderUuid));
    }

    private static void announceSpeaking(MinecraftServer server, UUID speakerUuid) {
        EntityPlayerMP speaker = server.func_184103_al().func_177451_a(speakerUuid);
        if (speaker == null) {
            return;
        }

        ICharacterData speakerData = CapabilityCharacterData.get(speaker);
        if (speakerData == null || !speakerData.hasCharacter()) {
            return;
        }

        if (LoocManager.isLoocMode(speaker)) {
            LoocManager.send(speaker, SPEAKING_PLACEHOLDER);
        } else {
            RoleplayChatFormatter.broadcast(speaker, speakerData, SPEAKING_PLACEHOLDER);
        }
    }
}
