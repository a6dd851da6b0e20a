// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): marks an event class as carrying an Event.Result
// (same meaning as Event.HasResult).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HasResult {
}
