// Stand-in for More Player Models (not the real mod): hands its server commands to the host.
package noppes.mpm;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = "moreplayermodels")
public final class MorePlayerModels {
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        for (ICommand command : standinCommands()) {
            event.registerServerCommand(command);
        }
    }

    /** The commands More Player Models registers when the server starts. */
    public static List<ICommand> standinCommands() {
        List<ICommand> commands = new ArrayList<ICommand>();
        commands.add(new CommandMpm());
        return commands;
    }
}
