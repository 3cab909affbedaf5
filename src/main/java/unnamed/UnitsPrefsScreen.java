/*
 * Form with a popup choice between English and Metric units. It is preselected from the stored
 * "units" setting and saved back when the user leaves.
 */
package unnamed;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;

public class UnitsPrefsScreen extends FormScreen {
	private static String[] unitNames = {
		"English",
		"Metric"
	};
	private ChoiceGroup unitChoice;
	
	public UnitsPrefsScreen(MicroBug midlet, Contact location) {
		super(midlet, midlet.getAppProperty("prefs-title"));
		append(new StringItem(midlet.getAppProperty("prefs-units-title"), ""));
		unitChoice = new ChoiceGroup("", ChoiceGroup.POPUP, unitNames, null);
		// Any stored value other than "0" selects Metric, at index 1.
		int selIndex = MicroBug.getSetting("units", "0").equals("0") ? 0 : 1;
		unitChoice.setSelectedIndex(selIndex, true);
		append(unitChoice);
	}

	/**
	 * Saves the index as "0" or "1", which matches the check in the constructor.
	 */
	public void goBack(Displayable next) {
		((MicroBug)getMidlet()).saveSetting(next, "units", String.valueOf(unitChoice.getSelectedIndex()));
	}
}
