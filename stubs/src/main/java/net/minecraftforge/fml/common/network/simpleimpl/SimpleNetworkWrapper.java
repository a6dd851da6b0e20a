// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): one network channel. Every message sent is really
// written into a Netty ByteBuf (discriminator byte, then toBytes) and read back (fromBytes into a new instance of
// the registered class) before the receiving side's handler runs. The client side exists only for the local player
// (the server player whose name equals Minecraft's local player); messages to other players are encoded, decoded
// and kept per player name (standinSentTo) since they have no client here.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {

    private final String channelName;
    private final Map<Integer, Class<? extends IMessage>> byId = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Class<? extends IMessage>, Integer> idOf = new HashMap<Class<? extends IMessage>, Integer>();
    private final Map<Side, Map<Class<? extends IMessage>, IMessageHandler<?, ?>>> handlers =
            new EnumMap<Side, Map<Class<? extends IMessage>, IMessageHandler<?, ?>>>(Side.class);
    private final Map<String, List<IMessage>> sentTo = new HashMap<String, List<IMessage>>();
    private final List<IMessage> receivedByServer = new ArrayList<IMessage>();

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        handlers.put(Side.CLIENT, new HashMap<Class<? extends IMessage>, IMessageHandler<?, ?>>());
        handlers.put(Side.SERVER, new HashMap<Class<? extends IMessage>, IMessageHandler<?, ?>>());
    }

    // ------------------------------------------------------------------ registration

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        IMessageHandler<REQ, REPLY> handler;
        try {
            Constructor<? extends IMessageHandler<REQ, REPLY>> ctor = messageHandler.getDeclaredConstructor();
            ctor.setAccessible(true);
            handler = ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Could not create message handler " + messageHandler.getName(), e);
        }
        registerMessage(handler, requestMessageType, discriminator, side);
    }

    public synchronized <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            IMessageHandler<? super REQ, ? extends REPLY> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        if (discriminator < 0 || discriminator > 255) {
            throw new IllegalArgumentException("Discriminator " + discriminator + " does not fit in one byte");
        }
        byId.put(Integer.valueOf(discriminator), requestMessageType);
        idOf.put(requestMessageType, Integer.valueOf(discriminator));
        handlers.get(side).put(requestMessageType, messageHandler);
    }

    // ------------------------------------------------------------------ wire format

    private ByteBuf encode(IMessage message) {
        Integer id;
        synchronized (this) {
            id = idOf.get(message.getClass());
        }
        if (id == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + channelName);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(id.intValue());
        message.toBytes(buf);
        return buf;
    }

    private IMessage decode(ByteBuf buf) {
        int id = buf.readUnsignedByte();
        Class<? extends IMessage> type;
        synchronized (this) {
            type = byId.get(Integer.valueOf(id));
        }
        if (type == null) {
            throw new IllegalStateException("Unknown discriminator " + id + " on channel " + channelName);
        }
        IMessage msg;
        try {
            Constructor<? extends IMessage> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            msg = ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Could not create message " + type.getName() + " (it needs a no-argument constructor)", e);
        }
        msg.fromBytes(buf);
        buf.release();
        return msg;
    }

    private IMessage roundTrip(IMessage message) {
        return decode(encode(message));
    }

    @SuppressWarnings("unchecked")
    private IMessage handle(Side side, IMessage received, MessageContext ctx) {
        IMessageHandler<IMessage, IMessage> handler;
        synchronized (this) {
            handler = (IMessageHandler<IMessage, IMessage>) handlers.get(side).get(received.getClass());
        }
        if (handler == null) {
            FMLLog.log.warn("No {} handler for message {} on channel {}", side, received.getClass().getName(), channelName);
            return null;
        }
        // Forge runs message handlers on the Netty network thread after the send has returned;
        // here the handler runs at once on the sending thread, so its effects are visible by the
        // time sendTo or sendToServer returns.
        return handler.onMessage(received, ctx);
    }

    // ------------------------------------------------------------------ sides

    private static String localPlayerName() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) {
            return null;
        }
        return mc.field_71439_g.func_70005_c_();
    }

    private static List<EntityPlayerMP> serverPlayers() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null || server.func_184103_al() == null) {
            return new ArrayList<EntityPlayerMP>();
        }
        return new ArrayList<EntityPlayerMP>(server.func_184103_al().func_181057_v());
    }

    // ------------------------------------------------------------------ server -> client

    public void sendTo(IMessage message, EntityPlayerMP player) {
        IMessage received = roundTrip(message);
        String name = player.func_70005_c_();
        synchronized (this) {
            List<IMessage> list = sentTo.get(name);
            if (list == null) {
                list = new ArrayList<IMessage>();
                sentTo.put(name, list);
            }
            list.add(received);
        }
        if (name != null && name.equals(localPlayerName())) {
            // The client-side context holds no server handler, so getServerHandler() gives null
            // here, whereas Forge's cast of the client connection would fail.
            IMessage reply = handle(Side.CLIENT, received, new MessageContext(null, Side.CLIENT));
            if (reply != null) {
                sendToServer(reply);
            }
        }
    }

    /** Every player in the entity's dimension except the entity itself. */
    public void sendToAllTracking(IMessage message, Entity entity) {
        // Forge sends only to players whose clients track the entity, which depends on distance;
        // this stub picks every other player in the same dimension, however far away.
        for (EntityPlayerMP p : serverPlayers()) {
            if (p != entity && p.field_71093_bK == entity.field_71093_bK) {
                sendTo(message, p);
            }
        }
    }

    public void sendToDimension(IMessage message, int dimensionId) {
        for (EntityPlayerMP p : serverPlayers()) {
            if (p.field_71093_bK == dimensionId) {
                sendTo(message, p);
            }
        }
    }

    // ------------------------------------------------------------------ client -> server

    /** Sent by the local client; handled on the server with the local player's EntityPlayerMP as sender. */
    public void sendToServer(IMessage message) {
        String name = localPlayerName();
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (name == null || server == null) {
            FMLLog.log.warn("sendToServer({}) on channel {}: no client player or no server", message.getClass().getSimpleName(), channelName);
            return;
        }
        EntityPlayerMP sender = server.func_184103_al().func_152612_a(name);
        if (sender == null) {
            FMLLog.log.warn("sendToServer({}) on channel {}: player {} is not on the server", message.getClass().getSimpleName(), channelName, name);
            return;
        }
        standinSendToServerAs(message, sender);
    }

    /** Stand-in only: a message arriving at the server from this player's client (a remote player's, for a host or test). */
    public void standinSendToServerAs(IMessage message, EntityPlayerMP sender) {
        IMessage received = roundTrip(message);
        synchronized (this) {
            receivedByServer.add(received);
        }
        IMessage reply = handle(Side.SERVER, received, new MessageContext(sender.field_71135_a, Side.SERVER));
        if (reply != null) {
            sendTo(reply, sender);
        }
    }

    // ------------------------------------------------------------------ records for the host and tests

    /** Stand-in only: the decoded messages sent to this player so far (a live list; the caller may clear it). */
    public synchronized List<IMessage> standinSentTo(String playerName) {
        List<IMessage> list = sentTo.get(playerName);
        if (list == null) {
            list = new ArrayList<IMessage>();
            sentTo.put(playerName, list);
        }
        return list;
    }

    /** Stand-in only: the decoded messages the server received so far (a live list). */
    public synchronized List<IMessage> standinReceivedByServer() {
        return receivedByServer;
    }
}
