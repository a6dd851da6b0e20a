// Stand-in for Minecraft 1.12.2 (not the real game): an entity with position, motion, rotation, size,
// bounding box, flags, capabilities and a plain NBT save; no physics.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICommandSender, ICapabilityProvider {
    private static int nextEntityID;

    private int field_145783_c;
    public World field_70170_p;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    private AxisAlignedBB boundingBox;
    public boolean field_70122_E = true;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70143_R;
    public int field_70173_aa;
    public int field_71093_bK;
    protected UUID field_96093_i;
    private Entity ridingEntity;
    private boolean sneaking;
    private boolean sprinting;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        this.field_145783_c = nextEntityID++;
        this.field_96093_i = UUID.randomUUID();
        this.field_70170_p = world;
        if (world != null && world.field_73011_w != null) {
            this.field_71093_bK = world.field_73011_w.getDimension();
        }
        func_70107_b(0.0D, 0.0D, 0.0D);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<Entity>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new LinkedHashMap<ResourceLocation, ICapabilityProvider>(event.getCapabilities());
    }

    // ---- identity ----

    public int func_145782_y() {
        return field_145783_c;
    }

    public void func_145769_d(int id) {
        this.field_145783_c = id;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public void func_184221_a(UUID id) {
        this.field_96093_i = id;
    }

    /**
     * The game gives the custom name or the translated entity name here; this stub gives the
     * class's simple name without a leading "Entity", so EntityZombie gives "Zombie".
     */
    public String func_70005_c_() {
        String n = getClass().getSimpleName();
        return n.startsWith("Entity") && n.length() > 6 ? n.substring(6) : n;
    }

    // ---- position, rotation, size ----

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        float half = field_70130_N / 2.0F;
        this.boundingBox = new AxisAlignedBB(x - half, y, z - half, x + half, y + field_70131_O, z + half);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.field_70169_q = x;
        this.field_70167_r = y;
        this.field_70166_s = z;
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
        this.field_70126_B = yaw;
        this.field_70127_C = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    /** Changes width and height and rebuilds the bounding box around the current position. */
    protected void func_70105_a(float width, float height) {
        if (width != this.field_70130_N || height != this.field_70131_O) {
            this.field_70130_N = width;
            this.field_70131_O = height;
            func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        }
    }

    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v);
    }

    public Vec3d func_174824_e(float partialTicks) {
        if (partialTicks == 1.0F) {
            return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        }
        double x = field_70169_q + (field_70165_t - field_70169_q) * partialTicks;
        double y = field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e();
        double z = field_70166_s + (field_70161_v - field_70166_s) * partialTicks;
        return new Vec3d(x, y, z);
    }

    /** Unit vector for a yaw/pitch in degrees: yaw 0 looks to +z, yaw 90 to -x, pitch 90 straight down. */
    protected final Vec3d func_174806_f(float pitch, float yaw) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double horizontal = Math.cos(pitchRad);
        return new Vec3d(-Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    public Vec3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    public Vec3d func_70676_i(float partialTicks) {
        if (partialTicks == 1.0F) {
            return func_174806_f(field_70125_A, field_70177_z);
        }
        float pitch = field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float yaw = field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        return func_174806_f(pitch, yaw);
    }

    /** Horizontal facing from the yaw: 0 south, 90 west, 180 north, 270 east (nearest quarter). */
    public EnumFacing func_174811_aO() {
        int index = (int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        switch (index) {
            case 0:
                return EnumFacing.SOUTH;
            case 1:
                return EnumFacing.WEST;
            case 2:
                return EnumFacing.NORTH;
            default:
                return EnumFacing.EAST;
        }
    }

    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70068_e(other));
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- state flags ----

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * No code in this stub sets the ridden entity, so this always gives null, while the game
     * returns the entity being ridden.
     */
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /** The liquid block at the given height of this entity's column, or null when it is not a liquid. */
    private IBlockState liquidAt(double y) {
        if (field_70170_p == null) {
            return null;
        }
        IBlockState state = field_70170_p.func_180495_p(new BlockPos(field_70165_t, y, field_70161_v));
        Material material = state.func_185904_a();
        return material != null && material.func_76224_d() ? state : null;
    }

    private static boolean isLava(IBlockState state) {
        ResourceLocation name = state.func_177230_c().getRegistryName();
        return name != null && name.func_110623_a().contains("lava");
    }

    /** In water when a non-lava liquid is at the feet or at the eyes. */
    public boolean func_70090_H() {
        // The game sets the in-water state each tick from water overlapping the bounding box; this
        // stub checks only the blocks at foot and eye height in the position's column, and tells
        // lava apart by a registry path containing "lava".
        IBlockState feet = liquidAt(field_70163_u);
        IBlockState eyes = liquidAt(field_70163_u + func_70047_e());
        return (feet != null && !isLava(feet)) || (eyes != null && !isLava(eyes));
    }

    /**
     * Only the block at the feet counts here, not the bounding box as in the game.
     */
    public boolean func_180799_ab() {
        IBlockState feet = liquidAt(field_70163_u);
        return feet != null && isLava(feet);
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    // ---- ticking ----

    public void func_70071_h_() {
        func_70030_z();
    }

    /**
     * The game's base update also handles fire, water, portals and falling out of the world; this
     * stub only keeps the previous position and rotation and counts the tick.
     */
    public void func_70030_z() {
        this.field_70169_q = field_70165_t;
        this.field_70167_r = field_70163_u;
        this.field_70166_s = field_70161_v;
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
        this.field_70173_aa++;
    }

    // ---- dimensions ----

    /** Moves the entity into the world of the given dimension through that world's default teleporter. */
    public Entity func_184204_a(int dimension) {
        if (field_70170_p == null || field_70170_p.field_72995_K || field_70170_p.func_73046_m() == null) {
            return null;
        }
        return changeDimension(dimension, field_70170_p.func_73046_m().func_71218_a(dimension).func_85176_s());
    }

    /** Moves the entity into the world of the given dimension, keeping its coordinates (players: see EntityPlayerMP). */
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        // Unlike the game, no travel-to-dimension event is posted and the teleporter is ignored;
        // this same object moves with its coordinates, instead of a copy being spawned in the
        // target world while the old one dies.
        if (field_70170_p == null || field_70170_p.field_72995_K || field_71093_bK == dimension) {
            return field_71093_bK == dimension ? this : null;
        }
        MinecraftServer server = field_70170_p.func_73046_m();
        if (server == null) {
            return null;
        }
        World target = server.func_71218_a(dimension);
        if (target == null || target == field_70170_p) {
            return null;
        }
        field_70170_p.func_72973_f(this);
        this.field_70128_L = false;
        this.field_71093_bK = dimension;
        this.field_70170_p = target;
        target.func_72838_d(this);
        return this;
    }

    // ---- command sender ----

    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return false;
    }

    // ---- capabilities ----

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities.values()) {
            if (provider.hasCapability(capability, facing)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities.values()) {
            if (provider.hasCapability(capability, facing)) {
                T value = provider.getCapability(capability, facing);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    // ---- saving ----

    /** Saves position, rotation, motion, flags, id and the serializable capabilities (under "ForgeCaps"). */
    public NBTTagCompound func_189511_e(NBTTagCompound nbt) {
        // The game saves position, motion and rotation as lists under Pos, Motion and Rotation,
        // plus keys such as Fire and Air; this stub writes its own separate keys, so its compounds
        // do not follow the game's save layout.
        nbt.func_74780_a("PosX", field_70165_t);
        nbt.func_74780_a("PosY", field_70163_u);
        nbt.func_74780_a("PosZ", field_70161_v);
        nbt.func_74780_a("MotionX", field_70159_w);
        nbt.func_74780_a("MotionY", field_70181_x);
        nbt.func_74780_a("MotionZ", field_70179_y);
        nbt.func_74776_a("Yaw", field_70177_z);
        nbt.func_74776_a("Pitch", field_70125_A);
        nbt.func_74776_a("FallDistance", field_70143_R);
        nbt.func_74757_a("OnGround", field_70122_E);
        nbt.func_74768_a("Dimension", field_71093_bK);
        nbt.func_186854_a("UUID", field_96093_i);
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            if (e.getValue() instanceof ICapabilitySerializable) {
                NBTBase tag = ((ICapabilitySerializable<?>) e.getValue()).serializeNBT();
                if (tag != null) {
                    caps.func_74782_a(e.getKey().toString(), tag);
                }
            }
        }
        nbt.func_74782_a("ForgeCaps", caps);
        func_70014_b(nbt);
        return nbt;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_70020_e(NBTTagCompound nbt) {
        // Reads only this stub's own keys, not the game's Pos, Motion and Rotation lists.
        this.field_70159_w = nbt.func_74769_h("MotionX");
        this.field_70181_x = nbt.func_74769_h("MotionY");
        this.field_70179_y = nbt.func_74769_h("MotionZ");
        this.field_70143_R = nbt.func_74760_g("FallDistance");
        this.field_70122_E = nbt.func_74767_n("OnGround");
        if (nbt.func_74764_b("Dimension")) {
            this.field_71093_bK = nbt.func_74762_e("Dimension");
        }
        if (nbt.func_186855_b("UUID")) {
            this.field_96093_i = nbt.func_186857_a("UUID");
        }
        func_70012_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"),
            nbt.func_74760_g("Yaw"), nbt.func_74760_g("Pitch"));
        if (nbt.func_74764_b("ForgeCaps")) {
            NBTTagCompound caps = nbt.func_74775_l("ForgeCaps");
            for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
                String key = e.getKey().toString();
                if (e.getValue() instanceof ICapabilitySerializable && caps.func_74764_b(key)) {
                    ((ICapabilitySerializable) e.getValue()).deserializeNBT(caps.func_74781_a(key));
                }
            }
        }
        func_70037_a(nbt);
    }

    protected void func_70014_b(NBTTagCompound nbt) {
    }

    protected void func_70037_a(NBTTagCompound nbt) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + field_145783_c + ", x=" + field_70165_t
            + ", y=" + field_70163_u + ", z=" + field_70161_v + ", dim=" + field_71093_bK + "]";
    }
}
