// Stand-in for Minecraft 1.12.2 (not the real game): the local player. Chat it sends goes to its player on the
// integrated server; messages sent to it show in the chat box.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityPlayerSP extends AbstractClientPlayer {
    public final NetHandlerPlayClient field_71174_a;
    protected final Minecraft field_71159_c;

    public EntityPlayerSP(Minecraft mc, World world, NetHandlerPlayClient connection) {
        super(world, connection.func_175105_e());
        this.field_71174_a = connection;
        this.field_71159_c = mc;
    }

    /** Sends a chat line (or command) to the server, as the chat packet would. */
    public void func_71165_d(String message) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return;
        }
        EntityPlayerMP serverPlayer = server.func_184103_al().func_152612_a(func_70005_c_());
        if (serverPlayer != null) {
            serverPlayer.field_71135_a.func_147354_a(new CPacketChatMessage(message));
        }
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        field_71159_c.field_71456_v.func_146158_b().func_146227_a(component);
    }
}
