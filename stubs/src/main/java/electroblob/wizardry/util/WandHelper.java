// Stand-in for Electroblob's Wizardry (not the real mod): a wand's progression, kept in the stack's NBT.
package electroblob.wizardry.util;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Keeps only a wand's progression; Wizardry's WandHelper also stores a wand's spells, upgrades and
 * cooldowns.
 */
public final class WandHelper {
    private static final String PROGRESSION_KEY = "progression";

    private WandHelper() {}

    public static int getProgression(ItemStack wand) {
        NBTTagCompound tag = wand.func_77978_p();
        return tag == null ? 0 : tag.func_74762_e(PROGRESSION_KEY);
    }

    public static void setProgression(ItemStack wand, int progression) {
        NBTTagCompound tag = wand.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            wand.func_77982_d(tag);
        }
        tag.func_74768_a(PROGRESSION_KEY, Math.max(0, progression));
    }

    public static void addProgression(ItemStack wand, int progression) {
        setProgression(wand, getProgression(wand) + progression);
    }
}
