// Stand-in for Minecraft 1.12.2 (not the real game): a living entity with health, attributes (saved with their
// modifiers), potion effects, equipment (with the items' attribute modifiers), damage/death/fall/jump events, knockback
// and elytra gliding.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class EntityLivingBase extends Entity {
    private final Map<String, IAttributeInstance> attributes = new LinkedHashMap<String, IAttributeInstance>();
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<Potion, PotionEffect>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<EntityEquipmentSlot, ItemStack>(EntityEquipmentSlot.class);
    private final Map<EntityEquipmentSlot, ItemStack> lastEquipment = new EnumMap<EntityEquipmentSlot, ItemStack>(EntityEquipmentSlot.class);
    private float health;
    protected boolean field_70729_aU;
    public int field_70725_aQ;
    public int field_70737_aN;
    public boolean field_82175_bq;
    public int field_110158_av;
    public float field_70759_as;
    public float field_70758_at;
    public float field_70761_aq;
    public float field_70760_ar;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    /** Gliding with an elytra (the game's entity flag 7). */
    protected boolean elytraFlying;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        this.health = func_110138_aP();
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            lastEquipment.put(slot, ItemStack.field_190927_a);
        }
    }

    // ---- attributes ----

    protected void func_110147_ax() {
        standinRegisterAttribute(SharedMonsterAttributes.field_111267_a);
        standinRegisterAttribute(SharedMonsterAttributes.field_111263_d);
    }

    /** Registers an attribute for this entity (no-op if present) and returns its instance. */
    public IAttributeInstance standinRegisterAttribute(IAttribute attribute) {
        IAttributeInstance instance = attributes.get(attribute.func_111108_a());
        if (instance == null) {
            instance = new ModifiableAttributeInstance(attribute);
            attributes.put(attribute.func_111108_a(), instance);
        }
        return instance;
    }

    /** The entity's instance of the attribute, or null if this entity does not have it. */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.get(attribute.func_111108_a());
    }

    // ---- health ----

    public float func_110143_aJ() {
        return health;
    }

    public void func_70606_j(float value) {
        this.health = Math.max(0.0F, Math.min(value, func_110138_aP()));
    }

    public final float func_110138_aP() {
        IAttributeInstance max = func_110148_a(SharedMonsterAttributes.field_111267_a);
        return max == null ? 20.0F : (float) max.func_111126_e();
    }

    public void func_70691_i(float amount) {
        if (health > 0.0F) {
            func_70606_j(health + amount);
        }
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && health > 0.0F;
    }

    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEFINED;
    }

    public boolean func_70662_br() {
        return func_70668_bt() == EnumCreatureAttribute.UNDEAD;
    }

    // ---- damage and death ----

    /**
     * Posts LivingAttackEvent (cancelled: nothing happens), then LivingHurtEvent (cancelled or amount <= 0: no damage),
     * takes the event's amount off the health, and runs onDeath at zero health. As in the game, a hit past the attack
     * event then knocks the entity back 0.4 away from the true source, whatever damage was dealt.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p == null || field_70170_p.field_72995_K) {
            return false;
        }
        if (health <= 0.0F || field_70128_L) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        boolean hurt = func_70665_d(source, amount);
        Entity attacker = source.func_76346_g();
        if (attacker != null) {
            double dx = attacker.field_70165_t - field_70165_t;
            double dz = attacker.field_70161_v - field_70161_v;
            while (dx * dx + dz * dz < 1.0E-4D) {
                dx = (Math.random() - Math.random()) * 0.01D;
                dz = (Math.random() - Math.random()) * 0.01D;
            }
            func_70653_a(attacker, 0.4F, dx, dz);
        }
        return hurt;
    }

    /** Applies damage that got past the attack event: LivingHurtEvent, then health, then death. */
    protected boolean func_70665_d(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        float dealt = hurt.getAmount();
        if (dealt <= 0.0F) {
            return false;
        }
        this.field_70737_aN = 10;
        func_70606_j(health - dealt);
        if (health <= 0.0F) {
            func_70645_a(source);
        }
        return true;
    }

    /** Posts LivingDeathEvent; unless cancelled the entity is dead (non-players are also removed). */
    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) {
            return;
        }
        if (field_70729_aU) {
            return;
        }
        this.field_70729_aU = true;
        if (!(this instanceof net.minecraft.entity.player.EntityPlayer)) {
            func_70106_y();
        }
    }

    /** Stand-in: the entity lands after falling the given distance (posts LivingFallEvent). */
    public void standinFall(float distance) {
        func_180430_e(distance, 1.0F);
    }

    /** LivingFallEvent; unless cancelled, damage = ceil((distance - 3) * multiplier) if positive. */
    public void func_180430_e(float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        this.field_70143_R = 0.0F;
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) {
            func_70097_a(DamageSource.field_76379_h, (float) damage);
        }
    }

    /** Jumps: upward motion, then LivingJumpEvent (handlers may change the motion). No physics moves the entity. */
    public void func_70664_aZ() {
        this.field_70181_x = 0.42D;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** Pushes the entity away from (xRatio, zRatio), scaled by strength and the knockback resistance. */
    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        double dist = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (dist <= 0.0D) {
            return;
        }
        this.field_70159_w = field_70159_w / 2.0D - xRatio / dist * strength;
        this.field_70179_y = field_70179_y / 2.0D - zRatio / dist * strength;
        if (field_70122_E) {
            this.field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + strength);
        }
    }

    public boolean func_184613_cA() {
        return elytraFlying;
    }

    public boolean func_70617_f_() {
        if (field_70170_p == null) {
            return false;
        }
        IBlockState state = field_70170_p.func_180495_p(new BlockPos(field_70165_t, field_70163_u, field_70161_v));
        ResourceLocation name = state.func_177230_c().getRegistryName();
        return name != null && ("ladder".equals(name.func_110623_a()) || "vine".equals(name.func_110623_a()));
    }

    // ---- potion effects ----

    public boolean func_70644_a(Potion potion) {
        return activePotionsMap.containsKey(potion);
    }

    public PotionEffect func_70660_b(Potion potion) {
        return activePotionsMap.get(potion);
    }

    /** PotionApplicableEvent: DENY means the effect cannot be applied. */
    public boolean func_70687_e(PotionEffect effect) {
        PotionEvent.PotionApplicableEvent event = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() != Event.Result.DENY;
    }

    /**
     * If applicable: posts PotionAddedEvent with the effect already held for that potion (or null) and the
     * incoming one, then stores the incoming effect, or combines it into the one held before the event.
     */
    public void func_70690_d(PotionEffect effect) {
        if (!func_70687_e(effect)) {
            return;
        }
        Potion potion = effect.func_188419_a();
        PotionEffect old = activePotionsMap.get(potion);
        MinecraftForge.EVENT_BUS.post(new PotionEvent.PotionAddedEvent(this, old, effect));
        if (old == null) {
            activePotionsMap.put(potion, effect);
        } else {
            old.func_76452_a(effect);
        }
    }

    public PotionEffect func_184596_c(Potion potion) {
        return activePotionsMap.remove(potion);
    }

    public boolean func_184589_d(Potion potion) {
        return func_184596_c(potion) != null;
    }

    /** One tick of every active effect; run-out effects are removed. */
    protected void func_70679_bo() {
        for (Potion potion : new ArrayList<Potion>(activePotionsMap.keySet())) {
            PotionEffect effect = activePotionsMap.get(potion);
            if (effect != null && !effect.func_76455_a(this)) {
                activePotionsMap.remove(potion);
            }
        }
    }

    // ---- equipment and hands ----

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        ItemStack stack = equipment.get(slot);
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    /** Stores the stack in the slot (subclasses keep their own storage); posts LivingEquipmentChangeEvent on change. */
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        ItemStack from = func_184582_a(slot);
        standinStoreEquipment(slot, stack == null ? ItemStack.field_190927_a : stack);
        standinCheckEquipment(slot, from);
    }

    protected void standinStoreEquipment(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    private void standinCheckEquipment(EntityEquipmentSlot slot, ItemStack from) {
        ItemStack to = func_184582_a(slot);
        lastEquipment.put(slot, to);
        if (from != to && !(from.func_190926_b() && to.func_190926_b())) {
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, to));
            standinItemModifiers(from, slot, false);
            standinItemModifiers(to, slot, true);
        }
    }

    /** Takes off, or puts on, the attribute modifiers the stack gives in the slot. */
    private void standinItemModifiers(ItemStack stack, EntityEquipmentSlot slot, boolean add) {
        if (stack.func_190926_b()) {
            return;
        }
        for (Map.Entry<IAttribute, AttributeModifier> e : stack.func_77973_b().standinAttributeModifiers(slot, stack).entrySet()) {
            IAttributeInstance instance = func_110148_a(e.getKey());
            if (instance != null) {
                instance.func_188479_b(e.getValue().func_111167_a());
                if (add) {
                    instance.func_111121_a(e.getValue());
                }
            }
        }
    }

    /** Posts LivingEquipmentChangeEvent for slots changed since the last look (e.g. written straight into the inventory). */
    protected void standinDetectEquipmentChanges() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack last = lastEquipment.get(slot);
            standinCheckEquipment(slot, last == null ? ItemStack.field_190927_a : last);
        }
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EntityEquipmentSlot.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EntityEquipmentSlot.OFFHAND);
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.OFF_HAND ? func_184592_cb() : func_184614_ca();
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.OFF_HAND ? EntityEquipmentSlot.OFFHAND : EntityEquipmentSlot.MAINHAND, stack);
    }

    /** Starts using the item in the hand (nothing happens for an empty hand). */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            this.field_184627_bm = stack;
        }
    }

    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    public void func_184609_a(EnumHand hand) {
        if (!field_82175_bq || field_110158_av < 0) {
            this.field_110158_av = -1;
            this.field_82175_bq = true;
        }
    }

    // ---- ticking ----

    /** LivingUpdateEvent (cancelled: no update), then the entity tick, effects, equipment, gliding and swing. */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) {
            return;
        }
        super.func_70071_h_();
        this.field_70758_at = field_70759_as;
        this.field_70760_ar = field_70761_aq;
        this.field_70759_as = field_70177_z;
        this.field_70761_aq = field_70177_z;
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            func_70679_bo();
            standinDetectEquipmentChanges();
            // Gliding ends on the ground or when riding.
            this.elytraFlying = elytraFlying && !field_70122_E && func_184187_bx() == null;
        }
        if (health > func_110138_aP()) {
            func_70606_j(func_110138_aP());
        }
        if (field_70737_aN > 0) {
            field_70737_aN--;
        }
        if (field_82175_bq && ++field_110158_av >= 6) {
            field_110158_av = 0;
            field_82175_bq = false;
        }
        if (health <= 0.0F) {
            field_70725_aQ++;
        }
    }

    /** Saves the health and, as the game does, every attribute: its base value and its modifiers. */
    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        nbt.func_74776_a("Health", health);
        NBTTagList list = new NBTTagList();
        for (Map.Entry<String, IAttributeInstance> e : attributes.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("Name", e.getKey());
            tag.func_74780_a("Base", e.getValue().func_111125_b());
            NBTTagList modifiers = new NBTTagList();
            for (AttributeModifier modifier : e.getValue().func_111122_c()) {
                NBTTagCompound m = new NBTTagCompound();
                m.func_74778_a("Name", modifier.func_111166_b());
                m.func_74780_a("Amount", modifier.func_111164_d());
                m.func_74768_a("Operation", modifier.func_111169_c());
                m.func_186854_a("UUID", modifier.func_111167_a());
                modifiers.func_74742_a(m);
            }
            if (!modifiers.func_82582_d()) {
                tag.func_74782_a("Modifiers", modifiers);
            }
            list.func_74742_a(tag);
        }
        nbt.func_74782_a("Attributes", list);
    }

    /** On the server, the saved attributes go back on (a saved modifier replaces one with its id), then the health. */
    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        if (nbt.func_150297_b("Attributes", 9) && field_70170_p != null && !field_70170_p.field_72995_K) {
            NBTTagList list = nbt.func_150295_c("Attributes", 10);
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound tag = list.func_150305_b(i);
                IAttributeInstance instance = attributes.get(tag.func_74779_i("Name"));
                if (instance == null) {
                    continue;
                }
                instance.func_111128_a(tag.func_74769_h("Base"));
                NBTTagList modifiers = tag.func_150295_c("Modifiers", 10);
                for (int j = 0; j < modifiers.func_74745_c(); j++) {
                    NBTTagCompound m = modifiers.func_150305_b(j);
                    UUID id = m.func_186857_a("UUID");
                    instance.func_188479_b(id);
                    instance.func_111121_a(new AttributeModifier(id, m.func_74779_i("Name"), m.func_74769_h("Amount"),
                        m.func_74762_e("Operation")));
                }
            }
        }
        if (nbt.func_74764_b("Health")) {
            this.health = nbt.func_74760_g("Health");
        }
    }
}
