// Stand-in for More Player Models (not the real mod): its server-to-client packets. There is no More Player Models
// client here, so each packet is recorded with the names of the players it went to.
package noppes.mpm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import noppes.mpm.constants.EnumPackets;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class Server {
    /** Players this close to an entity (same world) get its associated data. */
    public static final double TRACKING_RANGE = 64.0D;

    public static final class SentPacket {
        public final EnumPackets type;
        public final List<Object> data;
        public final List<String> recipients;

        SentPacket(EnumPackets type, Object[] data, List<String> recipients) {
            this.type = type;
            this.data = Collections.unmodifiableList(new ArrayList<Object>(Arrays.asList(data)));
            this.recipients = Collections.unmodifiableList(recipients);
        }

        @Override
        public String toString() { return type + " " + data + " -> " + recipients; }
    }

    private static final List<SentPacket> SENT = new ArrayList<SentPacket>();

    public static List<SentPacket> getSentPackets() {
        return Collections.unmodifiableList(SENT);
    }

    public static void clearSentPackets() {
        SENT.clear();
    }

    /** Sends to every player near {@code entity} in its world, the entity itself included. */
    public static void sendAssociatedData(Entity entity, EnumPackets type, Object... data) {
        List<String> recipients = new ArrayList<String>();
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server != null) {
            for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
                if (player.field_70170_p != entity.field_70170_p) continue;
                if (player == entity || player.func_70032_d(entity) <= TRACKING_RANGE) {
                    recipients.add(player.func_70005_c_());
                }
            }
        }
        SENT.add(new SentPacket(type, data, recipients));
    }
}
