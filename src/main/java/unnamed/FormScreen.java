package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * A form that the user leaves with Done, back to the screen shown before it.
 */
public abstract class FormScreen extends Form implements CommandListener {
	private MIDlet midlet;
	private Displayable previous;

	public FormScreen(MIDlet midlet, String title) {
		super(title);
		this.midlet = midlet;
		this.previous = Display.getDisplay(midlet).getCurrent();
		addCommand(Commands.doneCommand);
		setCommandListener(this);
	}

	public MIDlet getMidlet() {
		return midlet;
	}

	/**
	 * Invoked when the user leaves the form.
	 * @param next screen to show
	 */
	public abstract void goBack(Displayable next);

	public void commandAction(Command c, Displayable d) {
		goBack(previous);
	}
}
