// Stand-in for Minecraft 1.12.2 (not the real game): what the client knows of one player in the player list:
// the profile, the loaded textures by type and the skin model type. The stand-in has no skin server, so
// loading the textures gives every player the default skin ("default" model).
package net.minecraft.client.network;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import net.minecraft.util.ResourceLocation;

public class NetworkPlayerInfo {
    public static final ResourceLocation STANDIN_DEFAULT_SKIN = new ResourceLocation("textures/entity/steve.png");

    private final GameProfile field_178867_a;
    private Map<MinecraftProfileTexture.Type, ResourceLocation> field_187107_a =
        new EnumMap<MinecraftProfileTexture.Type, ResourceLocation>(MinecraftProfileTexture.Type.class);
    private boolean field_178864_d;
    private String field_178863_g;

    public NetworkPlayerInfo(GameProfile profile) {
        this.field_178867_a = profile;
    }

    public GameProfile func_178845_a() { return field_178867_a; }

    private void func_178841_j() {
        if (field_178864_d) {
            return;
        }
        field_178864_d = true;
        field_187107_a.put(MinecraftProfileTexture.Type.SKIN, STANDIN_DEFAULT_SKIN);
        if (field_178863_g == null) {
            field_178863_g = "default";
        }
    }

    /** As in the game, this does not load the textures: until they load, the type is "default". */
    public String func_178851_f() {
        return field_178863_g == null ? "default" : field_178863_g;
    }

    public ResourceLocation func_178837_g() {
        func_178841_j();
        ResourceLocation skin = field_187107_a.get(MinecraftProfileTexture.Type.SKIN);
        return skin != null ? skin : STANDIN_DEFAULT_SKIN;
    }
}
