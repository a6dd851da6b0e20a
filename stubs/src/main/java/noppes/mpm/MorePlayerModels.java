// Stand-in for More Player Models (not the real mod): hands its server commands to the host.
package noppes.mpm;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;

public final class MorePlayerModels {
    private MorePlayerModels() {}

    /** The commands More Player Models registers when the server starts. */
    public static List<ICommand> standinCommands() {
        List<ICommand> commands = new ArrayList<ICommand>();
        commands.add(new CommandMpm());
        return commands;
    }
}
