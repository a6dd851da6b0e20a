// Example host (stand-in, not the real game): starts the stand-in client with its integrated server, loads the mod
// through the stand-in loader, then reads lines from standard input and prints the chat each player receives.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

public class ExampleServer {

    public final Minecraft client;
    public final MinecraftServer server;
    private final PrintStream out;
    private String localName;

    public ExampleServer(File gameDir, PrintStream out) {
        this.out = out;
        client = Minecraft.standinStart(gameDir);
        net.minecraft.init.Bootstrap.func_151354_b();
        Loader.standinLoadMods(gameDir, true);
        client.func_147108_a(null);
        server = new MinecraftServer(gameDir);
        FMLCommonHandler.instance().standinSetServer(server);
        Loader.standinServerStarting(server);
        server.standinLoadWorlds();
    }

    public EntityPlayerMP player(String name) {
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name);
        }
        return player;
    }

    /** Runs one line of the host's language and prints the chat it causes; a line it cannot run prints "? LINE". */
    public void run(String line) {
        try {
            runLine(line);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) { // e.g. a misspelt key or player name
            out.println("? " + line);
        }
        flushChat();
    }

    private void runLine(String line) {
        String[] w = line.trim().split("\\s+");
        int colon = line.indexOf(": ");
        if (colon > 0 && !line.substring(0, colon).contains(" ")) {
            String name = line.substring(0, colon);
            String text = line.substring(colon + 2);
            if (name.equals(localName)) {
                client.standinChat(text);
            } else {
                player(name).field_71135_a.func_147354_a(new net.minecraft.network.play.client.CPacketChatMessage(text));
            }
            tick(1); // the game goes on: what the line sent is handled on the next tick
        } else if (w[0].equals("login")) {
            if (localName == null) {
                localName = w[1];
            }
            // The local player's client connects before the server posts the login, as in the game.
            server.standinLogin(w[1], w[1].equals(localName) ? () -> client.standinJoin(server, w[1]) : null);
            client.standinTick(server);
        } else if (w[0].equals("logout")) {
            server.standinLogout(w[1]);
        } else if (w[0].equals("op")) {
            server.func_184103_al().func_152605_a(player(w[1]).func_146103_bH());
        } else if (w[0].equals("tp")) {
            EntityPlayerMP p = player(w[1]);
            float yaw = w.length > 5 ? Float.parseFloat(w[5]) : p.field_70177_z;
            float pitch = w.length > 6 ? Float.parseFloat(w[6]) : p.field_70125_A;
            p.func_70012_b(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw, pitch);
        } else if (w[0].equals("tick")) {
            tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
        } else if (w[0].equals("key")) {
            client.standinPressKey(line.trim().substring(4).trim()); // a spell's description has spaces
            client.standinTick(server);
            tick(1);
        } else if (w[0].equals("attack")) {
            player(w[1]).func_71059_n(player(w[2]));
        } else if (w[0].equals("use")) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player(w[1]), EnumHand.MAIN_HAND, player(w[2])));
        } else if (!line.trim().isEmpty()) {
            out.println("? " + line);
        }
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.standinTick();
            client.standinTick(server);
            flushChat();
        }
    }

    /** Prints each chat packet that left a remote player's channel, and the local player's chat box. */
    public void flushChat() {
        for (EntityPlayerMP p : new ArrayList<EntityPlayerMP>(server.func_184103_al().func_181057_v())) {
            EmbeddedChannel channel = (EmbeddedChannel) p.field_71135_a.field_147371_a.channel();
            Object msg;
            while ((msg = channel.readOutbound()) != null) {
                if (!(msg instanceof SPacketChat)) {
                    continue;
                }
                if (p.func_70005_c_().equals(localName)) {
                    client.standinReceiveChat((SPacketChat) msg);
                } else {
                    out.println("[" + p.func_70005_c_() + "] " + ((SPacketChat) msg).func_148915_c().func_150260_c());
                }
            }
        }
        // The local player sees its chat box, which also holds lines the client prints by itself.
        List<ITextComponent> shown = client.field_71456_v.func_146158_b().standinLines;
        for (ITextComponent line : shown) {
            out.println("[" + localName + "] " + line.func_150260_c());
        }
        shown.clear();
    }

    public static void main(String[] args) throws Exception {
        ExampleServer host = new ExampleServer(new File("run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            host.run(line);
        }
        System.exit(0);
    }
}
