// Stand-in for Minecraft 1.12.2 (not the real game): the server: worlds for dimensions 0, -1 and 1, the player
// list, the command manager, scheduled tasks, the tick loop, and the host's login/logout/respawn entry points.
// As a command sender it is the console (level 4); its messages go to standard output prefixed "[Server] ".
package net.minecraft.server;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class MinecraftServer implements ICommandSender {
    public final WorldServer[] field_71305_c;
    private final PlayerList playerList;
    private final ServerCommandManager commandManager;
    private final Scoreboard scoreboard = new Scoreboard();
    private final List<Runnable> scheduledTasks = new ArrayList<Runnable>();
    /** The player data saved at logout, read back at the next login (by player id). */
    private final Map<UUID, NBTTagCompound> savedPlayers = new HashMap<UUID, NBTTagCompound>();
    private int tickCounter;

    public MinecraftServer(File dataDir) {
        this.field_71305_c = new WorldServer[] {
            new WorldServer(this, 0), new WorldServer(this, -1), new WorldServer(this, 1)
        };
        this.playerList = new PlayerList(this);
        this.commandManager = new ServerCommandManager(this);
    }

    /** The world of the dimension (the overworld for an unknown dimension). */
    public WorldServer func_71218_a(int dimension) {
        for (WorldServer world : field_71305_c) {
            if (world.field_73011_w.getDimension() == dimension) {
                return world;
            }
        }
        return field_71305_c[0];
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public ServerCommandManager func_71187_D() {
        return commandManager;
    }

    public Scoreboard standinScoreboard() {
        return scoreboard;
    }

    /** Runs the task during the next standinTick. */
    public void func_152344_a(Runnable task) {
        synchronized (scheduledTasks) {
            scheduledTasks.add(task);
        }
    }

    public int func_71259_af() {
        return tickCounter;
    }

    public String[] func_71213_z() {
        return playerList.func_72369_d();
    }

    // ---- the console as a command sender ----

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println("[Server] " + component.func_150260_c());
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return permLevel <= 4;
    }

    // ---- host entry points ----

    /** Posts WorldEvent.Load for each world. */
    public void standinLoadWorlds() {
        for (WorldServer world : field_71305_c) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        }
    }

    /** A loopback-style address that is fixed for the name, e.g. 127.23.4.17. */
    private static InetSocketAddress addressFor(String name) {
        int h = name.toLowerCase(Locale.ROOT).hashCode();
        byte[] ip = {127, (byte) ((h >>> 16) & 0xFF), (byte) ((h >>> 8) & 0xFF), (byte) (1 + ((h & 0x7FFFFFFF) % 254))};
        try {
            return new InetSocketAddress(InetAddress.getByAddress(ip), 49152 + ((h >>> 4) & 0x3FFF));
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A player joins: created in the overworld at the world spawn (on the ground), or where the data saved at its
     * last logout puts it (with that data read back), given a connection, added to
     * the player list and the world (tracking events), "NAME joined the game" is sent to everyone, the
     * player's own client (if given) connects, then PlayerLoggedInEvent. Returns the player already online under
     * that name, or null when the player's address is banned (the refusal is printed on the console).
     */
    public EntityPlayerMP standinLogin(String name, Runnable clientConnect) {
        EntityPlayerMP existing = playerList.func_152612_a(name);
        if (existing != null) {
            return existing;
        }
        InetSocketAddress address = addressFor(name);
        String ip = address.getAddress().getHostAddress();
        if (playerList.standinIsIpBanned(ip)) {
            func_145747_a(new TextComponentString(name + " was refused: the address " + ip + " is banned ("
                + playerList.standinBannedIps().get(ip) + ")"));
            return null;
        }
        WorldServer overworld = func_71218_a(0);
        GameProfile profile = new GameProfile(EntityPlayer.func_175147_b(name), name);
        EntityPlayerMP player = new EntityPlayerMP(this, overworld, profile);
        new NetHandlerPlayServer(this, new NetworkManager(address), player);
        player.func_71033_a(GameType.SURVIVAL);
        BlockPos spawn = overworld.func_175694_M();
        player.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, 0.0F, 0.0F);
        player.field_70122_E = true;
        if (savedPlayers.containsKey(player.func_110124_au())) {
            player.func_70020_e(savedPlayers.get(player.func_110124_au()));
        }
        playerList.standinAdd(player);
        overworld.func_72838_d(player);
        ITextComponent joined = new TextComponentString(name + " joined the game");
        joined.func_150256_b().func_150238_a(TextFormatting.YELLOW);
        playerList.func_148539_a(joined);
        if (clientConnect != null) {
            clientConnect.run();
        }
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A player leaves: PlayerLoggedOutEvent, then the player is removed and "NAME left the game" is sent. */
    public void standinLogout(String name) {
        EntityPlayerMP player = playerList.func_152612_a(name);
        if (player == null) {
            return;
        }
        standinDisconnect(player);
        player.field_71135_a.field_147371_a.func_150718_a(new TextComponentString("Disconnected"));
    }

    /** The logout path shared by logout and kick (the player's data is saved; the channel is closed by the caller). */
    public void standinDisconnect(EntityPlayerMP player) {
        if (!playerList.func_181057_v().contains(player)) {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent(player));
        savedPlayers.put(player.func_110124_au(), player.func_189511_e(new NBTTagCompound()));
        player.field_70170_p.func_72900_e(player);
        playerList.standinRemove(player);
        ITextComponent left = new TextComponentString(player.func_70005_c_() + " left the game");
        left.func_150256_b().func_150238_a(TextFormatting.YELLOW);
        playerList.func_148539_a(left);
    }

    /**
     * A new player entity replaces the old one (same profile, id, connection and game mode) at the overworld
     * spawn: PlayerEvent.Clone(new, old, !conqueredEnd), added to the world and list in the old one's place,
     * then PlayerRespawnEvent. Returning from the End keeps inventory, health and food; after a death the
     * inventory is kept only with the keepInventory game rule.
     */
    public EntityPlayerMP standinRespawn(EntityPlayerMP dead, boolean conqueredEnd) {
        WorldServer target = func_71218_a(0);
        dead.field_70170_p.func_72973_f(dead);
        EntityPlayerMP player = new EntityPlayerMP(this, target, dead.func_146103_bH());
        player.func_145769_d(dead.func_145782_y());
        player.field_71135_a = dead.field_71135_a;
        if (player.field_71135_a != null) {
            player.field_71135_a.field_147369_b = player;
        }
        player.func_71033_a(dead.standinGetGameType());
        boolean keepInventory = conqueredEnd || target.func_82736_K().func_82766_b("keepInventory");
        if (keepInventory) {
            for (int i = 0; i < dead.field_71071_by.func_70302_i_(); i++) {
                player.field_71071_by.func_70299_a(i, dead.field_71071_by.func_70301_a(i));
            }
            player.field_71071_by.field_70461_c = dead.field_71071_by.field_70461_c;
        }
        if (conqueredEnd) {
            player.func_70606_j(dead.func_110143_aJ());
            player.func_71024_bL().func_75114_a(dead.func_71024_bL().func_75116_a());
            player.func_71024_bL().func_75119_b(dead.func_71024_bL().func_75115_e());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, !conqueredEnd));
        BlockPos spawn = target.func_175694_M();
        player.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, 0.0F, 0.0F);
        player.field_70122_E = true;
        playerList.standinReplace(dead, player);
        target.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(
            new net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent(player, conqueredEnd));
        return player;
    }

    /**
     * One server tick: ServerTickEvent START; for each world WorldTickEvent START, world time (total time +1,
     * world time +1 while doDaylightCycle is on), entity updates (players post PlayerTickEvent START/END),
     * WorldTickEvent END; then the scheduled tasks; ServerTickEvent END.
     */
    public void standinTick() {
        tickCounter++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : field_71305_c) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
            world.func_72835_b();
            world.func_72939_s();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, world));
        }
        List<Runnable> tasks;
        synchronized (scheduledTasks) {
            tasks = new ArrayList<Runnable>(scheduledTasks);
            scheduledTasks.clear();
        }
        for (Runnable task : tasks) {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
