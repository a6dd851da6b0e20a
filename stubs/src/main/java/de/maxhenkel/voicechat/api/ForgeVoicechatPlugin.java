// Stand-in for the Simple Voice Chat API (not the real mod): marks a voice chat plugin class to be found by scanning.
package de.maxhenkel.voicechat.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ForgeVoicechatPlugin {
}
