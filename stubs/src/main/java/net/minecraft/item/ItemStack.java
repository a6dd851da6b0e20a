// Stand-in for Minecraft 1.12.2 (not the real game): a count of one item with its damage and NBT tag.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this(item, amount, 0);
    }

    public ItemStack(Item item, int amount, int meta) {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = Math.max(0, meta);
    }

    public ItemStack(NBTTagCompound tag) {
        this(Item.func_111206_d(tag.func_74779_i("id")), tag.func_74771_c("Count"), Math.max(0, tag.func_74765_d("Damage")));
        if (tag.func_150297_b("tag", 10)) {
            this.stackTagCompound = tag.func_74775_l("tag").func_74737_b();
        }
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    /** The item, or air for an empty stack. */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : stackSize;
    }

    public void func_190920_e(int size) {
        this.stackSize = size;
    }

    public void func_190917_f(int amount) {
        func_190920_e(stackSize + amount);
    }

    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    public int func_77952_i() {
        return itemDamage;
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public void func_77964_b(int meta) {
        this.itemDamage = Math.max(0, meta);
    }

    public int func_77958_k() {
        return func_77973_b().func_77612_l();
    }

    /** Has durability: not empty, the item has a max damage, and the tag does not say "Unbreakable". */
    public boolean func_77984_f() {
        if (func_190926_b() || item.func_77612_l() <= 0) {
            return false;
        }
        return stackTagCompound == null || !stackTagCompound.func_74767_n("Unbreakable");
    }

    public boolean func_77951_h() {
        return func_77984_f() && itemDamage > 0;
    }

    /** Adds damage; past the max damage the stack loses one item. Creative players take no damage. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
            return;
        }
        if (!func_77984_f() || amount <= 0) {
            return;
        }
        func_77964_b(itemDamage + amount);
        if (itemDamage > func_77958_k()) {
            func_190918_g(1);
            func_77964_b(0);
        }
    }

    public boolean func_77942_o() {
        return !func_190926_b() && stackTagCompound != null;
    }

    public NBTTagCompound func_77978_p() {
        return stackTagCompound;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.stackTagCompound = tag;
    }

    public NBTTagCompound func_190925_c(String key) {
        if (stackTagCompound != null && stackTagCompound.func_150297_b(key, 10)) {
            return stackTagCompound.func_74775_l(key);
        }
        NBTTagCompound sub = new NBTTagCompound();
        if (stackTagCompound == null) {
            stackTagCompound = new NBTTagCompound();
        }
        stackTagCompound.func_74782_a(key, sub);
        return sub;
    }

    public NBTTagCompound func_179543_a(String key) {
        return stackTagCompound != null && stackTagCompound.func_150297_b(key, 10) ? stackTagCompound.func_74775_l(key) : null;
    }

    /** The custom name (tag display.Name) if set, else the item's display name. */
    public String func_82833_r() {
        NBTTagCompound display = func_179543_a("display");
        if (display != null && display.func_150297_b("Name", 8)) {
            return display.func_74779_i("Name");
        }
        return func_77973_b().func_77653_i(this);
    }

    public ItemStack func_151001_c(String name) {
        func_190925_c("display").func_74778_a("Name", name);
        return this;
    }

    public boolean func_82837_s() {
        NBTTagCompound display = func_179543_a("display");
        return display != null && display.func_150297_b("Name", 8);
    }

    public String func_77977_a() {
        return func_77973_b().func_77667_c(this);
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) {
            copy.stackTagCompound = stackTagCompound.func_74737_b();
        }
        return copy;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        tag.func_74774_a("Count", (byte) stackSize);
        tag.func_74777_a("Damage", (short) itemDamage);
        if (stackTagCompound != null) {
            tag.func_74782_a("tag", stackTagCompound);
        }
        return tag;
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        if (a.func_190926_b() || b.func_190926_b()) {
            return false;
        }
        if (a.stackSize != b.stackSize || a.item != b.item || a.itemDamage != b.itemDamage) {
            return false;
        }
        return a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound);
    }

    @Override
    public String toString() {
        return stackSize + "x" + (item == null ? "air" : item.func_77658_a()) + "@" + itemDamage;
    }
}
