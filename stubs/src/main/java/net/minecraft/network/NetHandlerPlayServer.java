// Stand-in for Minecraft 1.12.2 (not the real game): the server side of a player's connection: sends packets,
// moves the player, kicks, and handles typed chat ("/..." to the command manager, else ServerChatEvent).
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

public class NetHandlerPlayServer implements INetHandler {
    public final NetworkManager field_147371_a;
    private final MinecraftServer field_147367_d;
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager networkManager, EntityPlayerMP player) {
        this.field_147367_d = server;
        this.field_147371_a = networkManager;
        this.field_147369_b = player;
        player.field_71135_a = this;
    }

    public void func_147359_a(Packet<?> packet) {
        field_147371_a.func_179290_a(packet);
    }

    /** Teleports the player (position and rotation). */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
    }

    /** Kicks the player: the server logs it out (PlayerLoggedOutEvent) and the channel is closed with the reason. */
    public void func_194028_b(ITextComponent reason) {
        if (!field_147371_a.func_150724_d()) {
            return;
        }
        field_147367_d.func_145747_a(new TextComponentString(field_147369_b.func_70005_c_() + " lost connection: "
            + (reason == null ? "" : reason.func_150260_c())));
        field_147367_d.standinDisconnect(field_147369_b);
        field_147371_a.func_150718_a(reason);
    }

    /** Typed chat: a line starting with "/" runs as a command; otherwise ServerChatEvent, then to everyone. */
    public void func_147354_a(CPacketChatMessage packet) {
        String message = normalizeSpace(packet.func_149439_c());
        if (message.isEmpty()) {
            return;
        }
        if (message.startsWith("/")) {
            field_147367_d.func_71187_D().func_71556_a(field_147369_b, message);
            return;
        }
        ITextComponent component = new TextComponentString("<" + field_147369_b.func_70005_c_() + "> " + message);
        ServerChatEvent event = new ServerChatEvent(field_147369_b, message, component);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        if (event.getComponent() != null) {
            field_147367_d.func_184103_al().func_148544_a(event.getComponent(), false);
        }
    }

    private static String normalizeSpace(String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ");
    }
}
