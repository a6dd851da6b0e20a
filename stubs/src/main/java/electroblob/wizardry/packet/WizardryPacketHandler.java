// Stand-in for Electroblob's Wizardry (not the real mod): its network channel with the cast-spell message.
package electroblob.wizardry.packet;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class WizardryPacketHandler {
    public static final SimpleNetworkWrapper net = NetworkRegistry.INSTANCE.newSimpleChannel("ebwizardry");

    static {
        net.registerMessage(PacketCastSpell.class, PacketCastSpell.Message.class, 0, Side.CLIENT);
    }
}
