package com.midazo.korenyaroleplaybloodlines.client.gui;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Whether the Korenya server accepts connections, for the main-menu button label. The check runs
 * on its own thread; the status is read from the render thread.
 */
@SideOnly(Side.CLIENT)
public final class KorenyaServerStatus {

    public enum Status {
        UNKNOWN,
        CHECKING,
        ONLINE,
        OFFLINE
    }

    private static final int DEFAULT_PORT = 25565;
    private static final int TIMEOUT_MS = 3000;

    private static volatile Status status = Status.UNKNOWN;
    private static final AtomicBoolean RUNNING = new AtomicBoolean(false);

    private KorenyaServerStatus() {
    }

    public static Status getStatus() {
        return status;
    }

    /**
     * Starts a check unless one is already running. The address is read from the config when the
     * check starts.
     */
    public static void checkAsync() {
        if (!RUNNING.compareAndSet(false, true)) return;
        final String address = KorenyaConfig.korenyaServerAddress;
        status = Status.CHECKING;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    status = canConnect(address) ? Status.ONLINE : Status.OFFLINE;
                } finally {
                    RUNNING.set(false);
                }
            }
        }, "Korenya server status");
        thread.setDaemon(true);
        thread.start();
    }

    private static boolean canConnect(String address) {
        // A blank address is offline without trying.
        if (address == null || address.trim().isEmpty()) return false;
        String host = address.trim();
        int port = DEFAULT_PORT;
        int colon = host.indexOf(':');

        Socket socket = new Socket();
        try {
            // The setting is host[:port].
            if (colon >= 0) {
                port = Integer.parseInt(host.substring(colon + 1).trim());
                host = host.substring(0, colon);
            }
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            return true;
        } catch (IOException | RuntimeException e) {
            // Unknown host, refused, timed out, or an address or port that does not parse.
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
