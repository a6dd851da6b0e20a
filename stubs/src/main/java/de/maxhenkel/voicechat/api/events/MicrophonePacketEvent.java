// Stand-in for the Simple Voice Chat API (not the real mod): a player sent microphone audio to the server.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;

public class MicrophonePacketEvent extends PacketEvent {
    public MicrophonePacketEvent(VoicechatConnection senderConnection) {
        super(senderConnection);
    }
}
