package com.midazo.korenyaroleplaybloodlines.event;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.CharacterCreationManager;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.RoleplayNameManager;
import com.midazo.korenyaroleplaybloodlines.language.LanguageTeachingManager;
import com.midazo.korenyaroleplaybloodlines.network.NetworkLimits;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;
import com.midazo.korenyaroleplaybloodlines.world.LoocManager;
import com.midazo.korenyaroleplaybloodlines.world.RoleplayChatFormatter;
import com.midazo.korenyaroleplaybloodlines.world.RoleplayModeManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Intercepts chat messages at {@link ServerChatEvent}, cancelling the event so this handler
 * fully takes over a message's delivery.
 */
public class ChatHandler {

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        // Always cancelled, so every path in handle() is the message's only delivery. A path that
        // returns early silently drops the message.
        event.setCanceled(true);
        handle(event.getPlayer(), event.getMessage());
    }

    /** Routes a chat message to the first matching destination. */
    public static void handle(EntityPlayerMP player, String message) {
        // Character creation interview takes priority over everything.
        if (CharacterCreationManager.hasActiveSession(player)) {
            CharacterCreationManager.handleChatInput(player, message);
            return;
        }

        // A reply to a pending roleplay name change.
        if (RoleplayNameManager.hasPendingChange(player) && RoleplayNameManager.handleChatReply(player, message)) {
            return;
        }

        // A reply to a pending language teaching prompt.
        if (LanguageTeachingManager.hasPendingReply(player)
                && LanguageTeachingManager.handleChatReply(player, message)) {
            return;
        }

        // Roleplay mode off: behave like a vanilla server, using the player's account name.
        if (!RoleplayModeManager.isEnabled()) {
            // With roleplay mode off, no character is required.
            broadcastPlainChat(player, message);
            return;
        }

        ICharacterData data = CapabilityCharacterData.get(player);
        // A missing capability is treated the same as having no character.
        if (data == null || !data.hasCharacter()) {
            // Without a character the message is dropped.
            return;
        }

        if (LoocManager.isLoocMode(player)) {
            LoocManager.send(player, message);
        } else {
            RoleplayChatFormatter.broadcast(player, data, message);
        }
    }

    /**
     * Since the event is cancelled, vanilla no longer broadcasts the message; when Roleplay Mode
     * is off it is re-sent here to every player, prefixed with the sender's account name.
     */
    private static void broadcastPlainChat(EntityPlayerMP player, String message) {
        // Clamped to 256 characters before the blank check. Null and whitespace-only messages are
        // never broadcast.
        String clamped = NetworkLimits.clamp(message == null ? "" : message, 256);
        if (clamped.trim().isEmpty()) {
            return;
        }
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return;
        }
        String line = player.func_70005_c_() + ": " + clamped;
        // The sender is included, so they see their own line.
        for (EntityPlayerMP viewer : server.func_184103_al().func_181057_v()) {
            KorenyaChat.send(viewer, line);
        }
    }
}
