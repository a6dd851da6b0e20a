// Stand-in for the Simple Voice Chat API (not the real mod): the API handed to plugins.
package de.maxhenkel.voicechat.api;

import java.util.UUID;

public interface VoicechatApi {
    /** The connection of the online player with this id, or null. */
    VoicechatConnection getConnectionOf(UUID playerUuid);

    /** Distance in blocks within which proximity voice is heard. */
    double getVoiceChatDistance();
}
