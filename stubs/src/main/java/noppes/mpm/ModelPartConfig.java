// Stand-in for More Player Models (not the real mod): the x/y/z scale of one body part.
package noppes.mpm;

import net.minecraft.nbt.NBTTagCompound;

public class ModelPartConfig {
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;

    public void setScale(float x, float y, float z) {
        scaleX = x;
        scaleY = y;
        scaleZ = z;
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74776_a("ScaleX", scaleX);
        tag.func_74776_a("ScaleY", scaleY);
        tag.func_74776_a("ScaleZ", scaleZ);
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        scaleX = tag.func_74764_b("ScaleX") ? tag.func_74760_g("ScaleX") : 1.0F;
        scaleY = tag.func_74764_b("ScaleY") ? tag.func_74760_g("ScaleY") : 1.0F;
        scaleZ = tag.func_74764_b("ScaleZ") ? tag.func_74760_g("ScaleZ") : 1.0F;
    }

    @Override
    public String toString() { return scaleX + "," + scaleY + "," + scaleZ; }
}
