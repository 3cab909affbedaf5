/*
 * Holds single Command instances that screens add and pass on, so the same command object can be
 * matched by identity anywhere.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Commands that every screen shares.
 */
public class Commands {
    public static final Command updateCommand = new Command("Update", Command.SCREEN, 8);
    public static final Command selectCommand = new Command("Select", Command.OK, 1);
    public static final Command doneCommand = new Command("Done", Command.BACK, 1);
    public static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 1);
    /**
     * Priority 15 is the lowest importance here; lower numbers come first in device menus.
     */
    public static final Command exitCommand = new Command("Exit", Command.EXIT, 15);
}
