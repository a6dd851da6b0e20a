// Stand-in for More Player Models (not the real mod): its server command; only "mpm scale" is here.
package noppes.mpm;

import noppes.mpm.constants.EnumPackets;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class CommandMpm extends CommandBase {
    private static final String USAGE = "/mpm scale <player> <head x,y,z> <body x,y,z> <arms x,y,z> <legs x,y,z>";

    @Override
    public String func_71517_b() { return "mpm"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return USAGE; }

    @Override
    public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 6 || !"scale".equalsIgnoreCase(args[0])) {
            throw new WrongUsageException(USAGE);
        }
        EntityPlayerMP player = server.func_184103_al().func_152612_a(args[1]);
        if (player == null) {
            throw new CommandException("commands.generic.player.notFound", args[1]);
        }
        float[] head = parseTriple(args[2]);
        float[] body = parseTriple(args[3]);
        float[] arms = parseTriple(args[4]);
        float[] legs = parseTriple(args[5]);
        ModelData data = ModelData.get(player);
        data.head.setScale(head[0], head[1], head[2]);
        data.body.setScale(body[0], body[1], body[2]);
        data.arms.setScale(arms[0], arms[1], arms[2]);
        data.legs.setScale(legs[0], legs[1], legs[2]);
        data.save();
        Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_DATA, player.func_110124_au(), data.writeToNBT());
    }

    /** "x,y,z", each value above 0 and at most 5. */
    private static float[] parseTriple(String text) throws CommandException {
        String[] parts = text.split(",");
        if (parts.length != 3) throw new WrongUsageException(USAGE);
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            try {
                values[i] = Float.parseFloat(parts[i]);
            } catch (NumberFormatException e) {
                throw new CommandException("commands.generic.num.invalid", parts[i]);
            }
            if (!(values[i] > 0.0F) || values[i] > 5.0F) {
                throw new CommandException("commands.generic.num.invalid", parts[i]);
            }
        }
        return values;
    }
}
