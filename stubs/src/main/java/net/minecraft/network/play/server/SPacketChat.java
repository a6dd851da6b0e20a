// Stand-in for Minecraft 1.12.2 (not the real game): a chat message from the server to a client.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;

public class SPacketChat implements Packet<INetHandler> {
    private ITextComponent field_148919_a;
    private ChatType field_192591_b;

    public SPacketChat(ITextComponent component, ChatType type) {
        this.field_148919_a = component;
        this.field_192591_b = type;
    }

    public ITextComponent func_148915_c() {
        return field_148919_a;
    }

    public ChatType func_192590_c() {
        return field_192591_b;
    }

    @Override
    public String toString() {
        return "SPacketChat{" + field_192591_b + ": " + field_148919_a + "}";
    }
}
