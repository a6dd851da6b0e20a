// Stand-in for Minecraft 1.12.2 (not the real game): the client. One instance (func_71410_x) with the local
// player, its world, the settings and key bindings, the current screen, textures, resources, sounds and the
// render manager. The host drives it: standinStart, standinJoin, standinTick, standinPressKey, standinChat,
// standinReceiveChat, standinRenderFrame. The client world mirrors the integrated server's players.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Client state is copied from the integrated server's player objects on each tick rather than
 * taken from packets, so nothing happens until standinJoin has run. The local player is rebuilt
 * when the server's player object or dimension changes. Other players become mirror entities that
 * are kept or dropped by entity id. Key presses count for one tick only. Scheduled tasks wait for
 * the next tick, and a frame only works out the target and calls the renderers.
 */
public class Minecraft {
    private static Minecraft field_71432_P;

    public GameSettings field_71474_y;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public GuiIngame field_71456_v;
    public RayTraceResult field_71476_x;
    public FontRenderer field_71466_p;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    private ServerData field_71422_O;
    private final IResourceManager field_110451_am;
    private final LanguageManager field_135017_as;
    private final TextureManager field_71446_o;
    private final RenderManager field_175616_W;
    private final SoundHandler field_147127_av;
    private final List<Runnable> field_152351_aB = new ArrayList<Runnable>();

    /** The FOV modifier computed in the last tick (1.0 = normal). */
    public float standinFovModifier = 1.0F;
    private String standinLocalName;
    private EntityPlayerMP standinServerPlayer;
    private final Map<Integer, EntityPlayerMP> standinMirrorSources = new HashMap<Integer, EntityPlayerMP>();
    private final Map<Integer, EntityOtherPlayerMP> standinMirrors = new HashMap<Integer, EntityOtherPlayerMP>();
    private int standinPendingKeyEvents;
    private final List<KeyBinding> standinHeldKeys = new ArrayList<KeyBinding>();

    private Minecraft(File gameDir) {
        this.field_71474_y = new GameSettings(gameDir);
        this.field_110451_am = new SimpleReloadableResourceManager();
        this.field_135017_as = new LanguageManager();
        this.field_71446_o = new TextureManager(field_110451_am);
        this.field_175616_W = new RenderManager(field_71446_o);
        this.field_147127_av = new SoundHandler();
        this.field_71466_p = new FontRenderer();
        this.field_71456_v = new GuiIngame(this);
    }

    public static Minecraft func_71410_x() {
        return field_71432_P;
    }

    public TextureManager func_110434_K() { return field_71446_o; }

    public IResourceManager func_110442_L() { return field_110451_am; }

    public LanguageManager func_135016_M() { return field_135017_as; }

    public RenderManager func_175598_ae() { return field_175616_W; }

    public SoundHandler func_147118_V() { return field_147127_av; }

    public NetHandlerPlayClient func_147114_u() {
        return field_71439_g != null ? field_71439_g.field_71174_a : null;
    }

    public ServerData func_147104_D() { return field_71422_O; }

    public void func_71351_a(ServerData serverData) { this.field_71422_O = serverData; }

    /** Runs the task on the client thread at the next client tick (safe to call from any thread). */
    public void func_152344_a(Runnable task) {
        // The task is always queued here and nothing is returned, unlike the game, whose method
        // returns a ListenableFuture and runs the task at once when called on the client thread.
        synchronized (field_152351_aB) {
            field_152351_aB.add(task);
        }
    }

    /**
     * Opens a screen (null closes it; with no world, null means the main menu). GuiOpenEvent may replace
     * or cancel it; the new screen is sized and built, which posts GuiScreenEvent.InitGuiEvent.
     */
    public void func_147108_a(GuiScreen screen) {
        // A dead player with no screen to show gets no game-over screen here, unlike the game,
        // which opens one when the player's health is 0 or less.
        if (screen == null && field_71441_e == null) {
            screen = new GuiMainMenu();
        }
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        screen = event.getGui();
        GuiScreen old = field_71462_r;
        if (old != null && screen != old) {
            old.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        } else {
            // Key bindings are released only when a screen closes here, whereas the game releases
            // them when a screen opens and takes back input focus when it closes.
            KeyBinding.func_74506_a();
        }
    }

    // ---------------------------------------------------------------- host API (stand-in only)

    /** Creates the client (no world yet) and shows the main menu. */
    public static Minecraft standinStart(File gameDir) {
        Minecraft mc = new Minecraft(gameDir);
        field_71432_P = mc;
        mc.func_147108_a(new GuiMainMenu());
        return mc;
    }

    /** Joins the integrated server as the player named localName: client world, local player, no screen. */
    public void standinJoin(MinecraftServer server, String localName) {
        EntityPlayerMP serverPlayer = server.func_184103_al().func_152612_a(localName);
        if (serverPlayer == null) {
            throw new IllegalArgumentException("No player " + localName + " on the server");
        }
        this.standinLocalName = localName;
        NetHandlerPlayClient connection = new NetHandlerPlayClient(this, serverPlayer.func_146103_bH());
        standinLoadWorld(serverPlayer, connection);
        standinSyncPlayerList(server);
        func_147108_a(null);
    }

    private void standinLoadWorld(EntityPlayerMP serverPlayer, NetHandlerPlayClient connection) {
        standinMirrors.clear();
        standinMirrorSources.clear();
        field_71441_e = new WorldClient(connection, serverPlayer.field_71093_bK);
        standinMakeLocalPlayer(serverPlayer, connection);
    }

    private void standinMakeLocalPlayer(EntityPlayerMP serverPlayer, NetHandlerPlayClient connection) {
        if (field_71439_g != null && field_71439_g.field_70170_p == field_71441_e) {
            field_71441_e.func_73028_b(field_71439_g.func_145782_y());
        }
        EntityPlayerSP player = new EntityPlayerSP(this, field_71441_e, connection);
        player.func_145769_d(serverPlayer.func_145782_y());
        player.func_184221_a(serverPlayer.func_110124_au());
        standinCopy(serverPlayer, player);
        field_71439_g = player;
        standinServerPlayer = serverPlayer;
        field_71441_e.func_73027_a(player.func_145782_y(), player);
    }

    /** The local player left the server: back to the main menu without a world. */
    private void standinLeave() {
        field_71439_g = null;
        field_71441_e = null;
        field_71476_x = null;
        standinServerPlayer = null;
        standinMirrors.clear();
        standinMirrorSources.clear();
        func_147108_a(new GuiMainMenu());
    }

    /**
     * One client tick: mirror the server's players, run scheduled tasks, ClientTickEvent START, key input
     * (one KeyInputEvent per press), the open screen's update, the FOV update, ClientTickEvent END; keys
     * pressed for this tick are released afterwards.
     */
    public void standinTick(MinecraftServer server) {
        if (server != null) {
            standinSyncMirrors(server);
        }
        List<Runnable> tasks;
        synchronized (field_152351_aB) {
            tasks = new ArrayList<Runnable>(field_152351_aB);
            field_152351_aB.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        field_71456_v.func_73831_a();
        while (standinPendingKeyEvents > 0) {
            standinPendingKeyEvents--;
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
        if (field_71462_r != null) {
            field_71462_r.func_73876_c();
        }
        if (field_71439_g != null) {
            standinFovModifier = field_71439_g.func_175156_o();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        for (KeyBinding key : standinHeldKeys) {
            key.standinRelease();
        }
        standinHeldKeys.clear();
    }

    /** The local player presses the key binding with this description (first one in the controls list). */
    public void standinPressKey(String description) {
        for (KeyBinding key : field_71474_y.field_74324_K) {
            if (key.func_151464_g().equals(description)) {
                key.standinPress();
                standinHeldKeys.add(key);
                standinPendingKeyEvents++;
                return;
            }
        }
        throw new IllegalArgumentException("No key binding " + description);
    }

    /** The local player sends a chat line. False when ClientChatEvent was cancelled. */
    public boolean standinChat(String text) {
        if (field_71439_g == null) {
            throw new IllegalStateException("Not in a world");
        }
        ClientChatEvent event = new ClientChatEvent(text);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        String message = event.getMessage();
        if (!message.isEmpty()) {
            field_71439_g.func_71165_d(message);
        }
        return true;
    }

    /**
     * A chat packet reached this client: ClientChatReceivedEvent, then the (possibly replaced) message goes to
     * the action bar (GAME_INFO) or the chat box. Null when cancelled.
     */
    public ITextComponent standinReceiveChat(SPacketChat packet) {
        ChatType type = packet.func_192590_c();
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(type, packet.func_148915_c());
        if (MinecraftForge.EVENT_BUS.post(event) || event.getMessage() == null) {
            return null;
        }
        ITextComponent message = event.getMessage();
        if (type == ChatType.GAME_INFO) {
            field_71456_v.func_175188_a(message, false);
        } else {
            field_71456_v.func_146158_b().func_146227_a(message);
        }
        return message;
    }

    /**
     * One frame: what the crosshair points at, every player in the client world through its renderer
     * (the local one too, as in third-person view), the overlay (RenderGameOverlayEvent), then the open
     * screen. Nothing is drawn.
     */
    public void standinRenderFrame(float partialTicks) {
        field_71466_p.standinDrawn.clear();
        GlStateManager.standinLog.clear();
        if (field_71441_e != null && field_71439_g != null) {
            standinPickTarget(partialTicks);
            EntityPlayerSP camera = field_71439_g;
            field_175616_W.field_78725_b = camera.field_70169_q + (camera.field_70165_t - camera.field_70169_q) * partialTicks;
            field_175616_W.field_78726_c = camera.field_70167_r + (camera.field_70163_u - camera.field_70167_r) * partialTicks;
            field_175616_W.field_78723_d = camera.field_70166_s + (camera.field_70161_v - camera.field_70166_s) * partialTicks;
            for (EntityPlayer player : new ArrayList<EntityPlayer>(field_71441_e.field_73010_i)) {
                field_175616_W.func_188388_a(player, partialTicks, false);
            }
            if (!field_71474_y.field_74319_N) {
                field_71456_v.func_175180_a(partialTicks);
            }
        }
        if (field_71462_r != null) {
            field_71462_r.func_73863_a(0, 0, partialTicks);
        }
    }

    /** Sets field_71476_x: the nearest entity within 3 blocks along the look, else the block within 4.5. */
    private void standinPickTarget(float partialTicks) {
        Entity viewer = field_71439_g;
        // The block reach is fixed at 4.5 here, whereas the game takes it from the player
        // controller and reaches further in creative mode; the 3-block cap on entities below
        // matches survival play only.
        double reach = 4.5D;
        Vec3d eyes = viewer.func_174824_e(partialTicks);
        Vec3d look = viewer.func_70676_i(partialTicks);
        Vec3d end = eyes.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);
        RayTraceResult block = field_71441_e.func_147447_a(eyes, end, false, false, true);
        double bestSq = block != null && block.field_72313_a == RayTraceResult.Type.BLOCK
            ? eyes.func_72436_e(block.field_72307_f) : reach * reach;
        bestSq = Math.min(bestSq, 3.0D * 3.0D);
        Entity hit = null;
        Vec3d hitVec = null;
        for (Entity entity : new ArrayList<Entity>(field_71441_e.field_72996_f)) {
            // Only dead entities are skipped here, while the game also leaves out spectators and
            // entities that cannot be collided with.
            if (entity == viewer || !entity.func_70089_S()) {
                continue;
            }
            if (entity.func_174813_aQ().func_72318_a(eyes)) {
                hit = entity;
                hitVec = eyes;
                bestSq = 0.0D;
                continue;
            }
            RayTraceResult r = entity.func_174813_aQ().func_72327_a(eyes, end);
            if (r != null) {
                double dSq = eyes.func_72436_e(r.field_72307_f);
                if (dSq < bestSq || (hit == null && dSq <= bestSq)) {
                    hit = entity;
                    hitVec = r.field_72307_f;
                    bestSq = dSq;
                }
            }
        }
        if (hit != null) {
            field_71476_x = new RayTraceResult(hit, hitVec);
        } else if (block != null && block.field_72313_a == RayTraceResult.Type.BLOCK) {
            field_71476_x = block;
        } else {
            field_71476_x = new RayTraceResult(RayTraceResult.Type.MISS, end, EnumFacing.UP, new BlockPos(end));
        }
    }

    private void standinSyncPlayerList(MinecraftServer server) {
        NetHandlerPlayClient connection = func_147114_u();
        if (connection == null) {
            return;
        }
        List<GameProfile> profiles = new ArrayList<GameProfile>();
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            profiles.add(p.func_146103_bH());
        }
        connection.standinSetPlayers(profiles);
    }

    /** Brings the client world in step with the server's players in the local player's dimension. */
    private void standinSyncMirrors(MinecraftServer server) {
        if (field_71439_g == null || standinLocalName == null) {
            return;
        }
        EntityPlayerMP local = server.func_184103_al().func_152612_a(standinLocalName);
        if (local == null) {
            standinLeave();
            return;
        }
        NetHandlerPlayClient connection = field_71439_g.field_71174_a;
        if (local.field_71093_bK != field_71441_e.standinDimension) {
            standinLoadWorld(local, connection);
        } else if (local != standinServerPlayer) {
            standinMakeLocalPlayer(local, connection);
        } else {
            standinCopy(local, field_71439_g);
        }

        Set<Integer> seen = new HashSet<Integer>();
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            if (p == local || p.field_71093_bK != local.field_71093_bK) {
                continue;
            }
            int id = p.func_145782_y();
            seen.add(id);
            EntityOtherPlayerMP mirror = standinMirrors.get(id);
            if (mirror == null || standinMirrorSources.get(id) != p) {
                if (mirror != null) {
                    field_71441_e.func_73028_b(id);
                }
                mirror = new EntityOtherPlayerMP(field_71441_e, p.func_146103_bH());
                mirror.func_145769_d(id);
                mirror.func_184221_a(p.func_110124_au());
                standinCopy(p, mirror);
                standinMirrors.put(id, mirror);
                standinMirrorSources.put(id, p);
                field_71441_e.func_73027_a(id, mirror);
            } else {
                standinCopy(p, mirror);
            }
        }
        for (Iterator<Map.Entry<Integer, EntityOtherPlayerMP>> it = standinMirrors.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, EntityOtherPlayerMP> e = it.next();
            if (!seen.contains(e.getKey())) {
                field_71441_e.func_73028_b(e.getKey());
                standinMirrorSources.remove(e.getKey());
                it.remove();
            }
        }
        standinSyncPlayerList(server);
    }

    /** Copies what the client learns of a player from the server: position, rotation, motion and state. */
    private static void standinCopy(EntityPlayerMP from, AbstractClientPlayer to) {
        // Fields are copied directly on each tick, so the copy jumps straight to the server's
        // position, whereas the game moves other players from packets and smooths them over
        // several ticks.
        to.func_70107_b(from.field_70165_t, from.field_70163_u, from.field_70161_v);
        to.field_70169_q = from.field_70169_q;
        to.field_70167_r = from.field_70167_r;
        to.field_70166_s = from.field_70166_s;
        to.field_70177_z = from.field_70177_z;
        to.field_70125_A = from.field_70125_A;
        to.field_70126_B = from.field_70126_B;
        to.field_70127_C = from.field_70127_C;
        to.field_70759_as = from.field_70759_as;
        to.field_70758_at = from.field_70758_at;
        to.field_70761_aq = from.field_70761_aq;
        to.field_70760_ar = from.field_70760_ar;
        to.field_70159_w = from.field_70159_w;
        to.field_70181_x = from.field_70181_x;
        to.field_70179_y = from.field_70179_y;
        to.field_70122_E = from.field_70122_E;
        to.field_70128_L = from.field_70128_L;
        to.func_70095_a(from.func_70093_af());
        to.func_70031_b(from.func_70051_ag());
        to.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(from.func_110138_aP());
        to.func_70606_j(from.func_110143_aJ());
        to.field_70173_aa = from.field_70173_aa;
        to.field_71093_bK = from.field_71093_bK;
    }
}
