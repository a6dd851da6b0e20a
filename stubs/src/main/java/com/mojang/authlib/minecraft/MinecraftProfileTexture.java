// Stand-in for Mojang authlib (not the real library): a skin/cape/elytra texture address.
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE,
        ELYTRA
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return url;
    }

    public String getMetadata(String key) {
        return metadata == null ? null : metadata.get(key);
    }

    /** The last path segment of the url without its extension. */
    public String getHash() {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    @Override
    public String toString() {
        return "MinecraftProfileTexture{url='" + url + "', hash=" + getHash() + "}";
    }
}
