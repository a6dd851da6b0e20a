// Stand-in for More Player Models (not the real mod): the settings of one extra model part.
package noppes.mpm;

import net.minecraft.nbt.NBTTagCompound;

public class ModelPartData {
    public byte type = 0;
    public byte pattern = 0;
    public int color = 0xFFFFFF;
    public byte colorPattern = 0;
    public boolean playerTexture = true;

    public ModelPartData(String name) {
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74774_a("Type", type);
        tag.func_74774_a("Pattern", pattern);
        tag.func_74768_a("Color", color);
        tag.func_74774_a("ColorPattern", colorPattern);
        tag.func_74757_a("PlayerTexture", playerTexture);
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        type = tag.func_74771_c("Type");
        pattern = tag.func_74771_c("Pattern");
        color = tag.func_74764_b("Color") ? tag.func_74762_e("Color") : 0xFFFFFF;
        colorPattern = tag.func_74771_c("ColorPattern");
        playerTexture = !tag.func_74764_b("PlayerTexture") || tag.func_74767_n("PlayerTexture");
    }
}
