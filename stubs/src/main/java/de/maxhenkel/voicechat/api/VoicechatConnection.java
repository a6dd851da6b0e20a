// Stand-in for the Simple Voice Chat API (not the real mod): one player's voice connection.
package de.maxhenkel.voicechat.api;

public interface VoicechatConnection {
    ServerPlayer getPlayer();
}
