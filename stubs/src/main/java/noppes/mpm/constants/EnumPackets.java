// Stand-in for More Player Models (not the real mod): the packet types.
package noppes.mpm.constants;

public enum EnumPackets {
    PING, SEND_PLAYER_DATA, CHAT_EVENT, BACK_ITEM_UPDATE, PARTICLE, ANIMATION, EYE_BLINK, SOUND_PLAY;
}
