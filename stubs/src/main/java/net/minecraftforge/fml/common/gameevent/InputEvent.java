// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): client input events; KeyInputEvent is posted after a key press.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {

    public static class KeyInputEvent extends InputEvent {
        public KeyInputEvent() {
        }
    }
}
