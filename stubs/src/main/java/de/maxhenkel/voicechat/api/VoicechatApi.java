// Stand-in for the Simple Voice Chat API (not the real mod): the API handed to plugins.
package de.maxhenkel.voicechat.api;

public interface VoicechatApi {
}
