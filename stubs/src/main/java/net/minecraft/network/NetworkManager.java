// Stand-in for Minecraft 1.12.2 (not the real game): a player's connection: a Netty EmbeddedChannel whose last
// handler is a pass-through named "packet_handler"; packets written to it stay readable with readOutbound().
package net.minecraft.network;

import java.net.SocketAddress;

import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.util.text.ITextComponent;

public class NetworkManager {
    private final EmbeddedChannel channel;
    private final SocketAddress remoteAddress;
    private ITextComponent terminationReason;

    public NetworkManager(SocketAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
        this.channel = new EmbeddedChannel();
        this.channel.pipeline().addLast("packet_handler", new ChannelOutboundHandlerAdapter());
    }

    public EmbeddedChannel channel() {
        return channel;
    }

    public SocketAddress func_74430_c() {
        return remoteAddress;
    }

    public void func_179290_a(Packet<?> packet) {
        if (channel.isOpen()) {
            channel.writeAndFlush(packet);
        }
    }

    public boolean func_150724_d() {
        return channel.isOpen();
    }

    public void func_150718_a(ITextComponent reason) {
        if (channel.isOpen()) {
            this.terminationReason = reason;
            channel.close();
        }
    }

    public ITextComponent func_150730_f() {
        return terminationReason;
    }
}
