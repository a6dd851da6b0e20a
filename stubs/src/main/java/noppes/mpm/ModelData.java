// Stand-in for More Player Models (not the real mod): a player's model settings (parts, animation, body scales), kept by player UUID.
package noppes.mpm;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import noppes.mpm.constants.EnumAnimation;
import noppes.mpm.constants.EnumParts;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class ModelData {
    private static final Map<UUID, ModelData> DATA = new HashMap<UUID, ModelData>();
    /** What {@link #save()} stored, by player UUID (More Player Models keeps this on disk). */
    private static final Map<UUID, NBTTagCompound> SAVED = new HashMap<UUID, NBTTagCompound>();

    public final UUID playerId;
    private final Map<EnumParts, ModelPartData> parts = new EnumMap<EnumParts, ModelPartData>(EnumParts.class);
    public EnumAnimation animation = EnumAnimation.NONE;
    public final ModelPartConfig head = new ModelPartConfig();
    public final ModelPartConfig body = new ModelPartConfig();
    public final ModelPartConfig arms = new ModelPartConfig();
    public final ModelPartConfig legs = new ModelPartConfig();

    private ModelData(UUID playerId) {
        this.playerId = playerId;
    }

    public static ModelData get(EntityPlayer player) {
        if (player == null) return null;
        UUID id = player.func_110124_au();
        ModelData data = DATA.get(id);
        if (data == null) {
            data = new ModelData(id);
            NBTTagCompound saved = SAVED.get(id);
            if (saved != null) data.readFromNBT(saved);
            DATA.put(id, data);
        }
        return data;
    }

    /** The part's data, or null if the part was never set. */
    public ModelPartData getPartData(EnumParts part) {
        return parts.get(part);
    }

    public ModelPartData getOrCreatePart(EnumParts part) {
        ModelPartData data = parts.get(part);
        if (data == null) {
            data = new ModelPartData(part.name);
            parts.put(part, data);
        }
        return data;
    }

    public void setAnimation(EnumAnimation animation) {
        this.animation = animation == null ? EnumAnimation.NONE : animation;
    }

    /** Stores the current settings (read back by {@link #getSaved(UUID)} and when the data is made again). */
    public void save() {
        SAVED.put(playerId, writeToNBT());
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagCompound partsTag = new NBTTagCompound();
        for (Map.Entry<EnumParts, ModelPartData> entry : parts.entrySet()) {
            partsTag.func_74782_a(entry.getKey().name, entry.getValue().writeToNBT());
        }
        tag.func_74782_a("Parts", partsTag);
        tag.func_74768_a("Animation", animation.ordinal());
        tag.func_74782_a("HeadConfig", head.writeToNBT());
        tag.func_74782_a("BodyConfig", body.writeToNBT());
        tag.func_74782_a("ArmsConfig", arms.writeToNBT());
        tag.func_74782_a("LegsConfig", legs.writeToNBT());
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        parts.clear();
        NBTTagCompound partsTag = tag.func_74775_l("Parts");
        for (EnumParts part : EnumParts.values()) {
            if (partsTag.func_74764_b(part.name)) {
                getOrCreatePart(part).readFromNBT(partsTag.func_74775_l(part.name));
            }
        }
        int animationIndex = tag.func_74762_e("Animation");
        EnumAnimation[] animations = EnumAnimation.values();
        animation = animationIndex >= 0 && animationIndex < animations.length ? animations[animationIndex] : EnumAnimation.NONE;
        head.readFromNBT(tag.func_74775_l("HeadConfig"));
        body.readFromNBT(tag.func_74775_l("BodyConfig"));
        arms.readFromNBT(tag.func_74775_l("ArmsConfig"));
        legs.readFromNBT(tag.func_74775_l("LegsConfig"));
    }
}
