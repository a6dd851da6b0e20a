package com.midazo.korenyaroleplaybloodlines.client;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;

/**
 * Client-only cache of DYNAMIC skin textures, keyed by player UUID.
 * Downloads image bytes from an HTTP(S) URL and registers a DynamicTexture in the
 * TextureManager.
 */
public final class SkinOverrideManager {

    /**
     * Bodies larger than this make readLimited return null, and the URL is then recorded as
     * failed.
     */
    private static final int MAX_BYTES = 8 * 1024 * 1024; // 8 MB cap

    private static final Map<UUID, ResourceLocation> TEXTURES = new ConcurrentHashMap<UUID, ResourceLocation>();
    private static final Map<UUID, String> ACTIVE_URL = new ConcurrentHashMap<UUID, String>();
    private static final Set<String> FAILED_URLS = ConcurrentHashMap.newKeySet();

    private SkinOverrideManager() {}

    /** Request a skin (no feedback messages). */
    public static void request(final UUID playerId, final String url) {
        request(playerId, url, null);
    }

    /**
     * Request a skin. If url is null/empty, clear an existing override.
     * If notifyTarget is non-null, a chat message will be sent on success/failure
     * (scheduled on the main thread for safety).
     */
    public static void request(final UUID playerId, final String url, final EntityPlayer notifyTarget) {
        // A null or empty URL clears the override and deletes its texture from the TextureManager.
        if (url == null || url.isEmpty()) {
            ACTIVE_URL.remove(playerId);
            ResourceLocation old = TEXTURES.remove(playerId);
            if (old != null) Minecraft.func_71410_x().func_110434_K().func_147645_c(old);
            return;
        }

        String current = ACTIVE_URL.get(playerId);
        // Returns early only when the same URL has already finished, either loaded or failed. A
        // repeat request while a download is still running starts a second download.
        if (url.equals(current) && (TEXTURES.containsKey(playerId) || FAILED_URLS.contains(url))) {
            return;
        }

        // The URL is recorded before the failure check, so a known-bad URL still becomes active
        // and the next identical request returns at the check above.
        ACTIVE_URL.put(playerId, url);

        // Failed URLs are shared across all players and never cleared here, so a failed URL is
        // never fetched again.
        if (FAILED_URLS.contains(url)) {
            return;
        }

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                download(playerId, url, notifyTarget);
            }
        }, "korenya-skin-download");
        t.setDaemon(true);
        t.start();
    }

    public static ResourceLocation getOverrideTexture(UUID playerId) {
        return TEXTURES.get(playerId);
    }

    private static void download(final UUID playerId, final String url, final EntityPlayer notifyTarget) {
        try {
            URL parsed = new URL(url);
            String proto = parsed.getProtocol();
            // Only http and https are fetched. Any other scheme, such as file or jar, is
            // remembered as failed.
            if (!"http".equals(proto) && !"https".equals(proto)) {
                FAILED_URLS.add(url);
                notifyFailure(notifyTarget);
                return;
            }

            URLConnection conn = parsed.openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setRequestProperty("User-Agent", "KorenyaRoleplayBloodlines/1.0");

            byte[] data = readLimited(conn.getInputStream(), MAX_BYTES);
            if (data == null) {
                FAILED_URLS.add(url);
                notifyFailure(notifyTarget);
                return;
            }

            // The size in the image's header is checked before its raster is decoded, so an image
            // that declares huge dimensions is refused without being allocated.
            ImageInputStream stream = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
            Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
            ImageReader reader = readers.hasNext() ? readers.next() : null;
            if (reader != null) reader.setInput(stream);
            BufferedImage image = reader != null && isValidSkinSize(reader.getWidth(0), reader.getHeight(0))
                    ? reader.read(0) : null;
            if (image == null) {
                FAILED_URLS.add(url);
                notifyFailure(notifyTarget);
                return;
            }

            // The texture must be created and registered on the client main thread, so this work
            // is handed over from the download thread.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    // A download that the player's link has since replaced or cleared is dropped.
                    if (!url.equals(ACTIVE_URL.get(playerId))) return;
                    try {
                        // One location per player, built from the UUID with dashes removed. A new
                        // skin for the same player replaces the old texture under the same location.
                        ResourceLocation loc = new ResourceLocation(
                                "korenyarp",
                                "dynamic_skin/" + playerId.toString().replace("-", "")
                        );
                        DynamicTexture tex = new DynamicTexture(image);
                        Minecraft.func_71410_x().func_110434_K().func_147645_c(loc);
                        Minecraft.func_71410_x().func_110434_K().func_110579_a(loc, tex);

                        // The location is stored only after registration, so getOverrideTexture
                        // never returns a location that has not been registered.
                        TEXTURES.put(playerId, loc);
                        notifySuccess(notifyTarget);
                    } catch (Throwable ignored) {
                        FAILED_URLS.add(url);
                        notifyFailure(notifyTarget);
                    }
                }
            });

        } catch (Exception e) {
            FAILED_URLS.add(url);
            notifyFailure(notifyTarget);
        }
    }

    private static void notifySuccess(final EntityPlayer target) {
        if (target == null) return;
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                target.func_145747_a(new TextComponentString("Skin applied."));
            }
        });
    }

    private static void notifyFailure(final EntityPlayer target) {
        if (target == null) return;
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                target.func_145747_a(new TextComponentString("Skin failed to load."));
            }
        });
    }

    private static byte[] readLimited(InputStream in, int maxBytes) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int total = 0;

            int n;
            while ((n = in.read(buf)) != -1) {
                total += n;
                // The limit is checked before writing, so the buffer never exceeds maxBytes. A
                // body of exactly maxBytes is accepted.
                if (total > maxBytes) return null;
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closes the stream on every path, including the early null return.
            in.close();
        }
    }

    private static boolean isValidSkinSize(int w, int h) {
        // Accepts the 64x32 layout or any square from 32 to 1024, such as 64x64 or 128x128.
        // Non-power-of-two squares like 100x100 also pass.
        if (w == 64 && h == 32) return true;
        return w == h && w >= 32 && w <= 1024;
    }
}
