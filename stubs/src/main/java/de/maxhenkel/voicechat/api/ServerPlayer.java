// Stand-in for the Simple Voice Chat API (not the real mod): wraps a server player.
package de.maxhenkel.voicechat.api;

import java.util.UUID;

public interface ServerPlayer {
    UUID getUuid();
}
