// Stand-in for the Simple Voice Chat API (not the real mod): the server is about to send a speaker's audio to one listener.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public class EntitySoundPacketEvent extends PacketEvent {
    private final VoicechatConnection receiverConnection;
    private final String source;

    public EntitySoundPacketEvent(VoicechatConnection senderConnection, VoicechatConnection receiverConnection, String source) {
        super(senderConnection);
        this.receiverConnection = receiverConnection;
        this.source = source;
    }

    public VoicechatConnection getReceiverConnection() { return receiverConnection; }

    /** Where the audio comes from, e.g. "proximity". */
    public String getSource() { return source; }
}
