// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): helpers for writing var-ints and UTF-8 strings into a Netty ByteBuf.
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class ByteBufUtils {

    private ByteBufUtils() {
    }

    public static int varIntByteCount(int toCount) {
        int n = 1;
        while ((toCount & -128) != 0) {
            n++;
            toCount >>>= 7;
        }
        return n;
    }

    public static void writeVarInt(ByteBuf to, int toWrite, int maxSize) {
        if (varIntByteCount(toWrite) > maxSize) {
            throw new IllegalArgumentException("Integer " + toWrite + " is too big for " + maxSize + " var-int bytes");
        }
        while ((toWrite & -128) != 0) {
            to.writeByte(toWrite & 127 | 128);
            toWrite >>>= 7;
        }
        to.writeByte(toWrite);
    }

    public static int readVarInt(ByteBuf buf, int maxSize) {
        int result = 0;
        int count = 0;
        byte b;
        do {
            b = buf.readByte();
            result |= (b & 127) << (count * 7);
            count++;
            if (count > maxSize) {
                throw new IllegalArgumentException("Var-int longer than " + maxSize + " bytes");
            }
        } while ((b & 128) == 128);
        return result;
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The length prefix may take up to five var-int bytes here, while Forge allows two for
        // strings, so Forge rejects strings over 16383 UTF-8 bytes that this stub accepts.
        writeVarInt(to, bytes.length, 5);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int len = readVarInt(from, 5);
        byte[] bytes = new byte[len];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
