// Stand-in for Minecraft 1.12.2 (not the real game): a count of one item with its damage and NBT tag.
package net.minecraft.item;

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

    public boolean func_190926_b() {
        // Unlike the game, a damage value above 65535 does not make the stack empty here.
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    /** The item, or air for an empty stack. */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    public int func_77952_i() {
        return itemDamage;
    }

    public void func_77964_b(int meta) {
        this.itemDamage = Math.max(0, meta);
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

    @Override
    public String toString() {
        return stackSize + "x" + (item == null ? "air" : item.func_77658_a()) + "@" + itemDamage;
    }
}
