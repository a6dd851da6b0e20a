// Stand-in for the Simple Voice Chat API (not the real mod): a cancellable voice packet event.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public abstract class PacketEvent {
    private final VoicechatConnection senderConnection;
    private boolean cancelled;

    protected PacketEvent(VoicechatConnection senderConnection) {
        this.senderConnection = senderConnection;
    }

    public VoicechatConnection getSenderConnection() { return senderConnection; }

    public void cancel() { cancelled = true; }

    public boolean isCancelled() { return cancelled; }
}
