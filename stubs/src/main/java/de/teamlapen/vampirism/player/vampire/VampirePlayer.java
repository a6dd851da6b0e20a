// Stand-in for Vampirism (not the real mod): a player's vampire side (blood bar and actions), kept per player entity.
package de.teamlapen.vampirism.player.vampire;

import de.teamlapen.vampirism.api.entity.player.actions.IActionHandler;
import de.teamlapen.vampirism.player.actions.ActionHandler;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;

public class VampirePlayer {
    public static final int MAX_BLOOD = 20;
    private static final Map<EntityPlayer, VampirePlayer> PLAYERS = new WeakHashMap<EntityPlayer, VampirePlayer>();

    private final ActionHandler<VampirePlayer> actionHandler = new ActionHandler<VampirePlayer>();
    private int bloodLevel = MAX_BLOOD;
    private float bloodSaturation = 5.0F;

    private VampirePlayer(EntityPlayer player) {
    }

    public static VampirePlayer get(EntityPlayer player) {
        VampirePlayer vampire = PLAYERS.get(player);
        if (vampire == null) {
            vampire = new VampirePlayer(player);
            PLAYERS.put(player, vampire);
        }
        return vampire;
    }

    public IActionHandler<VampirePlayer> getActionHandler() { return actionHandler; }

    public int getBloodLevel() { return bloodLevel; }

    public void setBloodLevel(int level) { bloodLevel = Math.max(0, Math.min(MAX_BLOOD, level)); }

    /**
     * Adds {@code amount} blood (capped at {@link #MAX_BLOOD}) and {@code amount * saturationMod * 2}
     * saturation (capped at the blood level). With {@code useRemaining} the blood that did not fit
     * still feeds the saturation. Returns the blood actually taken in.
     */
    public int drinkBlood(int amount, float saturationMod, boolean useRemaining) {
        if (amount <= 0) return 0;
        int taken = Math.min(amount, MAX_BLOOD - bloodLevel);
        bloodLevel += taken;
        int feeding = useRemaining ? amount : taken;
        bloodSaturation = Math.min(bloodLevel, bloodSaturation + feeding * saturationMod * 2.0F);
        return taken;
    }
}
