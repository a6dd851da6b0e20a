package com.midazo.korenyaroleplaybloodlines.client.render;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Renders all applicable {@link IRaceModelFeature} entries onto a custom
 * Korenya model. Only features where {@code appliesTo(race)} returns true
 * for the player's current race will actually render.
 */
public final class RaceModelFeatureRegistry
{
    /**
     * Features render in list order.
     */
    private static final List<IRaceModelFeature> FEATURES = Arrays.<IRaceModelFeature>asList(new WerewolfEarsTailFeature(), new MeifwaEarsTailFeature());

    private RaceModelFeatureRegistry()
    {
    }

    /**
     * Renders every feature applicable to the player's race.
     *
     * @param model       the model instance doing the render pass
     * @param player      the player entity being rendered
     * @param ageInTicks  vanilla's ageInTicks parameter from the render call
     * @param scaleFactor pixel-to-world scale factor (1/16 for standard models)
     */
    public static void renderAll(ModelPlayerKorenya model, EntityPlayer player,
                                 float ageInTicks, float scaleFactor)
    {
        // Without character data the race falls back to Race.DEFAULT, so features are still asked
        // whether they apply.
        ICharacterData data = CapabilityCharacterData.get(player);
        Race race = data != null ? data.getRace() : Race.DEFAULT;

        // appliesTo is checked again on every render call; nothing is cached.
        for (IRaceModelFeature feature : FEATURES)
        {
            if (feature.appliesTo(race))
            {
                feature.render(model, player, ageInTicks, scaleFactor);
            }
        }
    }
}
