// Stand-in for Mojang authlib (not the real library): a skin/cape/elytra texture address.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE,
        ELYTRA
    }
}
