package com.midazo.korenyaroleplaybloodlines.client.render;

import com.midazo.korenyaroleplaybloodlines.client.SkinOverrideManager;

import java.lang.reflect.Field;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Drop-in replacement for {@link RenderPlayer} that renders with
 * {@link ModelPlayerKorenya} instead of vanilla's player model, and applies
 * skin overrides from {@link SkinOverrideManager}.
 *
 * @see ModelPlayerKorenya
 */
public class RenderPlayerKorenya extends RenderPlayer
{
    /**
     * Constructs the renderer, finds the {@code mainModel} instance field
     * declared by {@link RenderLivingBase}, and replaces it with
     * {@link ModelPlayerKorenya}.
     *
     * @param renderManager  the vanilla render manager
     * @param useSmallArms   true for Alex (slim) skin, false for Steve (default)
     */
    public RenderPlayerKorenya(RenderManager renderManager, boolean useSmallArms)
    {
        // The super constructor has to run first because it sets the vanilla model.
        // injectCustomModel then overwrites that field.
        super(renderManager, useSmallArms);
        
        injectCustomModel(useSmallArms);
        
        // No ground shadow under the player.
        field_76989_e = 0.0F;
    }

    /**
     * Replaces the {@code mainModel} field with a {@link ModelPlayerKorenya}.
     * The field is matched by <em>type</em> rather than name, so this works
     * across SRG/MCP deobfuscation boundaries.
     *
     * <p>If the field cannot be found or set, an error is logged and the
     * vanilla model is kept - the player still renders, just without custom
     * poses/ears/tail.
     */
    private void injectCustomModel(boolean useSmallArms)
    {
        try
        {
            ModelPlayerKorenya customModel = new ModelPlayerKorenya(0.0F, useSmallArms);

            Field mainModelField = findMainModelField();

            if (mainModelField == null)
            {
                FMLLog.log.error("[{}] Could not locate RenderLivingBase's mainModel field; falling back to vanilla model (no custom poses/ears/tail).", "korenyarp");
            }
			else
			{
				mainModelField.setAccessible(true);
				// Assigns to this instance only; other renderers keep their own models.
				mainModelField.set(this, customModel);
			}
        }
        catch (Exception e)
        {
            FMLLog.log.error("[{}] Could not install custom player model; falling back to vanilla model (no custom poses/ears/tail).", "korenyarp", e);
        }
    }

    /**
     * Finds the first non-null {@link ModelBase}-typed field declared on
     * {@code RenderLivingBase}, which is its {@code mainModel} field.
     *
     * @return the {@code mainModel} field, or null if not found
     */
    private Field findMainModelField()
    {
        // Only fields declared on RenderLivingBase itself are checked. Their order is unspecified,
        // so the first non-null ModelBase field wins.
        for (Field field : RenderLivingBase.class.getDeclaredFields())
        {
            if (ModelBase.class.isAssignableFrom(field.getType()))
            {
                try
                {
                    field.setAccessible(true);
                   
                    // A null value means this is not the field holding the model, so keep looking.
                    if (field.get(this) == null)
                    {
                        continue;
                    }

                    return field;
                }
                catch (Exception e)
                {
                    // Access exception, keep trying as well.
                }
            }
        }
        return null;
    }

    @Override
    public ResourceLocation func_110775_a(AbstractClientPlayer entity)
    {
        // A null override falls through to the normal skin lookup.
        ResourceLocation override = SkinOverrideManager.getOverrideTexture(entity.func_110124_au());
        return override != null ? override : super.func_110775_a(entity);
    }
}
