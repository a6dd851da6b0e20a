// Stand-in for Minecraft 1.12.2 (not the real game): picks the renderer for an entity (players by skin type
// through the skin map, others by class) and renders it relative to the camera position.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o =
        new HashMap<Class<? extends Entity>, Render<? extends Entity>>();
    private final Map<String, RenderPlayer> field_178636_l = new HashMap<String, RenderPlayer>();
    private final RenderPlayer field_178637_m;
    public TextureManager field_78724_e;
    public double field_78725_b;
    public double field_78726_c;
    public double field_78723_d;
    /** The debug hitbox view (F3+B), off as the game starts. */
    private boolean field_85095_o;

    public RenderManager(TextureManager textureManager) {
        this.field_78724_e = textureManager;
        this.field_178637_m = new RenderPlayer(this);
        field_178636_l.put("default", field_178637_m);
        field_178636_l.put("slim", new RenderPlayer(this, true));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        if (entity instanceof AbstractClientPlayer) {
            RenderPlayer render = field_178636_l.get(((AbstractClientPlayer) entity).func_175154_l());
            return (Render<T>) (render != null ? render : field_178637_m);
        }
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Render<? extends Entity> render = field_78729_o.get(c);
            if (render != null) {
                return (Render<T>) render;
            }
        }
        return null;
    }

    public boolean func_178634_b() {
        return field_85095_o;
    }

    public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug) {
        Render<Entity> render = func_78713_a(entity);
        if (render != null) {
            render.func_76986_a(entity, x, y, z, yaw, partialTicks);
        }
    }

    /** Renders the entity at its interpolated position, relative to the render position (the camera). */
    public void func_188388_a(Entity entity, float partialTicks, boolean debug) {
        double x = entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * partialTicks;
        double y = entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * partialTicks;
        double z = entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * partialTicks;
        float yaw = entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks;
        func_188391_a(entity, x - field_78725_b, y - field_78726_c, z - field_78723_d, yaw, partialTicks, debug);
    }
}
