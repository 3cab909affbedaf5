package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * A list titled from the application descriptor.
 */
public abstract class ListScreen extends List implements CommandListener {
	public MIDlet midlet;

	/** Screen shown before this one */
	public Displayable previous;

	public ListScreen(MIDlet midlet, String titleKey, int type) {
		super(midlet.getAppProperty(titleKey), type);
		this.midlet = midlet;
		this.previous = Display.getDisplay(midlet).getCurrent();
		setCommandListener(this);
	}

	/**
	 * Invoked when an item is chosen.
	 * @param index item index
	 * @param count number of items
	 */
	public abstract void onItemSelected(int index, int count);

	public void commandAction(Command c, Displayable d) {
		if(c == SELECT_COMMAND)
			onItemSelected(getSelectedIndex(), size());
	}
}
