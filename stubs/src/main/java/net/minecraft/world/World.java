// Stand-in for Minecraft 1.12.2 (not the real game): a world: entity and player lists, time, game rules, spawn,
// rain, scoreboard, per-world storage, sounds played, and a block map (stone for 0 <= y <= 63, air elsewhere,
// unless a block is set) with ray tracing over it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class World {
    /** Highest y of the stone ground. */
    public static final int STANDIN_GROUND_TOP = 63;
    private static final int MAX_RECORDED = 256;

    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    /** Stand-in: every sound played in this world, oldest first (at most 256 kept). */
    public final List<PlayedSound> standinPlayedSounds = new ArrayList<PlayedSound>();

    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    private final GameRules gameRules = new GameRules();
    private final MapStorage perWorldStorage = new MapStorage();
    private final Scoreboard scoreboard = new Scoreboard();
    private long worldTime;
    private long totalTime;
    private BlockPos spawnPoint = new BlockPos(0, STANDIN_GROUND_TOP + 1, 0);
    private float rainStrength;

    public World(WorldProvider provider, boolean isRemote) {
        this.field_73011_w = provider;
        this.field_72995_K = isRemote;
    }

    public World(int dimension, boolean isRemote) {
        this(new WorldProvider(dimension), isRemote);
    }

    public MinecraftServer func_73046_m() {
        return null;
    }

    // ---- time and weather ----

    public long func_72820_D() {
        return worldTime;
    }

    public void func_72877_b(long time) {
        this.worldTime = time;
    }

    public long func_82737_E() {
        return totalTime;
    }

    public void func_82738_a(long time) {
        this.totalTime = time;
    }

    /** Day is the first half of each 24000-tick day (time of day 0-11999), in the overworld only. */
    public boolean func_72935_r() {
        return field_73011_w.func_76569_d() && Math.floorMod(worldTime, 24000L) < 12000L;
    }

    public void func_72894_k(float strength) {
        this.rainStrength = Math.max(0.0F, Math.min(1.0F, strength));
    }

    public boolean func_72896_J() {
        return rainStrength > 0.2F;
    }

    public boolean func_175727_C(BlockPos pos) {
        return func_72896_J() && func_175678_i(pos);
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public BlockPos func_175694_M() {
        return spawnPoint;
    }

    public void func_175652_B(BlockPos pos) {
        this.spawnPoint = new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    public Scoreboard func_96441_U() {
        return scoreboard;
    }

    public MapStorage func_175693_T() {
        return perWorldStorage;
    }

    /** One world tick of time: total time always advances, world time only while doDaylightCycle is on. */
    public void func_72835_b() {
        totalTime++;
        if (gameRules.func_82766_b("doDaylightCycle")) {
            worldTime++;
        }
    }

    // ---- blocks ----

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState set = blocks.get(pos);
        if (set != null) {
            return set;
        }
        int y = pos.func_177956_o();
        return (y >= 0 && y <= STANDIN_GROUND_TOP ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P();
    }

    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) {
            return false;
        }
        blocks.put(new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()), state);
        return true;
    }

    /** Stand-in: the positions where a block of that type was set, in no order. */
    public List<BlockPos> standinPositionsOf(Block block) {
        List<BlockPos> out = new ArrayList<BlockPos>();
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) {
            if (e.getValue().func_177230_c() == block) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    /** True when no opaque block is at or above the position. */
    public boolean func_175678_i(BlockPos pos) {
        int x = pos.func_177958_n();
        int z = pos.func_177952_p();
        for (int y = Math.max(0, pos.func_177956_o()); y <= 255; y++) {
            Material m = func_180495_p(new BlockPos(x, y, z)).func_185904_a();
            if (m != null && m.func_76218_k()) {
                return false;
            }
        }
        return true;
    }

    private boolean stopsRay(BlockPos pos, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) {
            return false;
        }
        Material m = state.func_185904_a();
        if (m != null && m.func_76224_d()) {
            return stopOnLiquid;
        }
        return !ignoreBlockWithoutBoundingBox || m == null || m.func_76230_c();
    }

    /**
     * Walks block by block along the segment (a voxel traversal) and returns a BLOCK result for the first block
     * that stops the ray (non-air; liquids only with stopOnLiquid; blocks that do not block movement are
     * skipped with ignoreBlockWithoutBoundingBox), with the hit point and the face entered. Null when nothing
     * is hit, or a MISS result at the last block passed when returnLastUncollidableBlock is set.
     */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid,
                                        boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        if (start == null || end == null || Double.isNaN(start.field_72450_a) || Double.isNaN(end.field_72450_a)) {
            return null;
        }
        double x0 = start.field_72450_a;
        double y0 = start.field_72448_b;
        double z0 = start.field_72449_c;
        double dx = end.field_72450_a - x0;
        double dy = end.field_72448_b - y0;
        double dz = end.field_72449_c - z0;
        int bx = (int) Math.floor(x0);
        int by = (int) Math.floor(y0);
        int bz = (int) Math.floor(z0);
        int endX = (int) Math.floor(end.field_72450_a);
        int endY = (int) Math.floor(end.field_72448_b);
        int endZ = (int) Math.floor(end.field_72449_c);

        BlockPos pos = new BlockPos(bx, by, bz);
        if (stopsRay(pos, stopOnLiquid, ignoreBlockWithoutBoundingBox)) {
            return new RayTraceResult(start, dominantEntryFace(dx, dy, dz), pos);
        }

        int stepX = dx > 0 ? 1 : dx < 0 ? -1 : 0;
        int stepY = dy > 0 ? 1 : dy < 0 ? -1 : 0;
        int stepZ = dz > 0 ? 1 : dz < 0 ? -1 : 0;
        double tDeltaX = stepX != 0 ? 1.0D / Math.abs(dx) : Double.POSITIVE_INFINITY;
        double tDeltaY = stepY != 0 ? 1.0D / Math.abs(dy) : Double.POSITIVE_INFINITY;
        double tDeltaZ = stepZ != 0 ? 1.0D / Math.abs(dz) : Double.POSITIVE_INFINITY;
        double tMaxX = stepX > 0 ? (bx + 1 - x0) * tDeltaX : stepX < 0 ? (x0 - bx) * tDeltaX : Double.POSITIVE_INFINITY;
        double tMaxY = stepY > 0 ? (by + 1 - y0) * tDeltaY : stepY < 0 ? (y0 - by) * tDeltaY : Double.POSITIVE_INFINITY;
        double tMaxZ = stepZ > 0 ? (bz + 1 - z0) * tDeltaZ : stepZ < 0 ? (z0 - bz) * tDeltaZ : Double.POSITIVE_INFINITY;

        for (int guard = 0; guard < 200000; guard++) {
            if (bx == endX && by == endY && bz == endZ) {
                break;
            }
            double t;
            EnumFacing face;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                bx += stepX;
                tMaxX += tDeltaX;
                face = stepX > 0 ? EnumFacing.WEST : EnumFacing.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                by += stepY;
                tMaxY += tDeltaY;
                face = stepY > 0 ? EnumFacing.DOWN : EnumFacing.UP;
            } else {
                t = tMaxZ;
                bz += stepZ;
                tMaxZ += tDeltaZ;
                face = stepZ > 0 ? EnumFacing.NORTH : EnumFacing.SOUTH;
            }
            if (t > 1.0D) {
                break;
            }
            pos = new BlockPos(bx, by, bz);
            if (stopsRay(pos, stopOnLiquid, ignoreBlockWithoutBoundingBox)) {
                return new RayTraceResult(new Vec3d(x0 + dx * t, y0 + dy * t, z0 + dz * t), face, pos);
            }
        }
        return returnLastUncollidableBlock
            ? new RayTraceResult(RayTraceResult.Type.MISS, end, dominantEntryFace(dx, dy, dz), pos)
            : null;
    }

    private static EnumFacing dominantEntryFace(double dx, double dy, double dz) {
        double ax = Math.abs(dx);
        double ay = Math.abs(dy);
        double az = Math.abs(dz);
        if (ax >= ay && ax >= az) {
            return dx > 0 ? EnumFacing.WEST : EnumFacing.EAST;
        }
        if (ay >= az) {
            return dy > 0 ? EnumFacing.DOWN : EnumFacing.UP;
        }
        return dz > 0 ? EnumFacing.NORTH : EnumFacing.SOUTH;
    }

    // ---- entities ----

    /**
     * Adds the entity to this world: EntityJoinWorldEvent (cancelled: a non-player entity stays out), then the
     * entity lists. On the server every player in the world starts tracking it (PlayerEvent.StartTracking), and a
     * joining player starts tracking every entity already here.
     */
    public boolean func_72838_d(Entity entity) {
        if (field_72996_f.contains(entity)) {
            return false;
        }
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.getDimension();
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)) && !(entity instanceof EntityPlayer)) {
            return false;
        }
        field_72996_f.add(entity);
        if (!field_72995_K) {
            for (EntityPlayer observer : new ArrayList<EntityPlayer>(field_73010_i)) {
                if (observer != entity) {
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(observer, entity));
                }
            }
            if (entity instanceof EntityPlayer) {
                for (Entity other : new ArrayList<Entity>(field_72996_f)) {
                    if (other != entity) {
                        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking((EntityPlayer) entity, other));
                    }
                }
            }
        }
        return true;
    }

    /** Marks the entity dead and takes it out of this world. */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        func_72973_f(entity);
    }

    /** Takes the entity out of this world's lists (used when it moves to another world). */
    public void func_72973_f(Entity entity) {
        entity.func_70106_y();
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f) {
            if (e.func_145782_y() == id) {
                return e;
            }
        }
        return null;
    }

    /** Living (not removed) entities of the class whose bounding box intersects the box. */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box) {
        List<T> out = new ArrayList<T>();
        for (Entity e : field_72996_f) {
            if (!e.field_70128_L && clazz.isInstance(e) && e.func_174813_aQ().func_72326_a(box)) {
                out.add(clazz.cast(e));
            }
        }
        return out;
    }

    /** Updates every entity once (see Entity.func_70071_h_), then drops removed non-player entities. */
    public void func_72939_s() {
        for (Entity e : new ArrayList<Entity>(field_72996_f)) {
            if (!e.field_70128_L && field_72996_f.contains(e)) {
                e.func_70071_h_();
            }
        }
        for (Entity e : new ArrayList<Entity>(field_72996_f)) {
            if (e.field_70128_L && !(e instanceof EntityPlayer)) {
                field_72996_f.remove(e);
            }
        }
    }

    /** Entity status bytes (setEntityState) do nothing in the stand-in. */
    public void func_72960_a(Entity entity, byte state) {
    }

    // ---- sounds ----

    public void func_184133_a(EntityPlayer except, BlockPos pos, SoundEvent sound, SoundCategory category,
                              float volume, float pitch) {
        func_184148_a(except, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D,
            sound, category, volume, pitch);
    }

    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound,
                              SoundCategory category, float volume, float pitch) {
        record(standinPlayedSounds, new PlayedSound(except, x, y, z, sound, category, volume, pitch));
    }

    private static <T> void record(List<T> list, T item) {
        list.add(item);
        if (list.size() > MAX_RECORDED) {
            list.remove(0);
        }
    }

    /** Stand-in: one sound played in a world. */
    public static final class PlayedSound {
        public final double x;
        public final double y;
        public final double z;
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float volume;
        public final float pitch;

        public PlayedSound(EntityPlayer except, double x, double y, double z, SoundEvent sound,
                           SoundCategory category, float volume, float pitch) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.sound = sound;
            this.category = category;
            this.volume = volume;
            this.pitch = pitch;
        }

        @Override
        public String toString() {
            return "PlayedSound{" + sound + " " + category + " at " + x + "," + y + "," + z + " vol=" + volume
                + " pitch=" + pitch + "}";
        }
    }
}
