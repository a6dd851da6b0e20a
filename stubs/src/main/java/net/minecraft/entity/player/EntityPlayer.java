// Stand-in for Minecraft 1.12.2 (not the real game): a player: game profile, inventory, abilities, food,
// game mode, per-tick PlayerTickEvent START/END, attacking entities.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected FoodStats field_71100_bB = new FoodStats();
    private final GameProfile field_146106_i;
    protected GameType standinGameType = GameType.SURVIVAL;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.field_146106_i = profile;
        this.field_96093_i = func_146094_a(profile);
        func_70105_a(0.6F, 1.8F);
    }

    /** The profile's id, or the offline id derived from the name when the profile has none. */
    public static UUID func_146094_a(GameProfile profile) {
        UUID id = profile.getId();
        return id != null ? id : func_175147_b(profile.getName());
    }

    public static UUID func_175147_b(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Minecraft also registers attack speed and luck here; this stub registers only attack
        // damage.
        standinRegisterAttribute(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    public GameProfile func_146103_bH() {
        return field_146106_i;
    }

    @Override
    public String func_70005_c_() {
        return field_146106_i.getName();
    }

    public FoodStats func_71024_bL() {
        return field_71100_bB;
    }

    public void func_71020_j(float exhaustion) {
        if (!field_71075_bZ.field_75102_a && field_70170_p != null && !field_70170_p.field_72995_K) {
            field_71100_bB.func_75113_a(exhaustion);
        }
    }

    // ---- game mode ----

    public boolean func_175149_v() {
        return standinGameType == GameType.SPECTATOR;
    }

    /** Stand-in: the game mode this player is in. */
    public GameType standinGetGameType() {
        return standinGameType;
    }

    // ---- size and eyes ----

    @Override
    public float func_70047_e() {
        // Minecraft's eye height also changes for a sleeping or gliding player; this stub lowers
        // it only for sneaking.
        return func_70093_af() ? 1.54F : 1.62F;
    }

    // ---- equipment lives in the inventory ----

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND) {
            return field_71071_by.func_70448_g();
        }
        if (slot == EntityEquipmentSlot.OFFHAND) {
            return field_71071_by.field_184439_c.get(0);
        }
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    @Override
    protected void standinStoreEquipment(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) {
            if (field_71071_by.field_70461_c >= 0 && field_71071_by.field_70461_c < 9) {
                field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
            }
        } else if (slot == EntityEquipmentSlot.OFFHAND) {
            field_71071_by.field_184439_c.set(0, stack);
        } else {
            field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
        }
    }

    // ---- damage ----

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_71075_bZ.field_75102_a && !source.func_76357_e()) {
            return false;
        }
        // Minecraft rescales difficulty-scaled damage here, to zero on peaceful, and wakes a
        // sleeping player; this stub passes the amount on unchanged.
        return super.func_70097_a(source, amount);
    }

    /** Players that may fly take no fall damage and post no LivingFallEvent. */
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        // Forge posts a PlayerFlyableFallEvent for such players; this stub posts nothing.
        if (field_71075_bZ.field_75101_c) {
            this.field_70143_R = 0.0F;
            return;
        }
        super.func_180430_e(distance, damageMultiplier);
    }

    /** Hits the target: AttackEntityEvent (cancelled: nothing), then damage = the attack damage attribute. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        // Damage here is the attribute alone; Minecraft also applies attack cooldown, enchantment
        // bonus, critical hits, knockback and sweeping.
        IAttributeInstance attack = func_110148_a(SharedMonsterAttributes.field_111264_e);
        float damage = attack == null ? 1.0F : (float) attack.func_111126_e();
        if (damage > 0.0F) {
            target.func_70097_a(DamageSource.func_76365_a(this), damage);
        }
        func_71020_j(0.1F);
    }

    // ---- ticking ----

    /** PlayerTickEvent START, the living tick, food on the server, PlayerTickEvent END. */
    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            field_71100_bB.func_75118_a(this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
