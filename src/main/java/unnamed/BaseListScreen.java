/*
 * List screen that starts a remote data poll in its constructor and receives the result through
 * onResult. A non-null result goes to the subclass's acceptData. Only if that returns true does
 * every entry get the small font and the list is shown. A null result shows an error alert
 * instead.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public abstract class BaseListScreen extends ListScreen implements PollListener {
	public BaseListScreen(MIDlet midlet, String url, String titleKey, int type) {
		super(midlet, titleKey, type);
		setFitPolicy(List.TEXT_WRAP_ON);
		RemoteDataSource source = new RemoteDataSource();
		source.setUrl(url);
		source.addListener(this);
		source.start();
	}

	public void onResult(Poller poller, String[] strings) {
		if(strings != null) {
			if(acceptData(strings)) {
				Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
				for(int i = 0; i < size(); ++i) {
					setFont(i, small);
				}
				
				Display.getDisplay(midlet).setCurrent(this);
			}
		}
		else {
			showError("list-data-error");
		}
	}
	
	public abstract boolean acceptData(String[] data);
	
	/**
	 * Returns true only when there are two or more entries, meaning the list itself should be
	 * shown. An empty list raises the given error instead.
	 */
	public boolean validateItems(String noResultsKey) {
		if(size() == 0) {
			showError(noResultsKey);
			return false;
		}
		else if(size() == 1) {
			// a single entry is selected right away
			onItemSelected(0, 1);
			// The lone entry has already been handled, so false tells the caller not to show the
			// list.
			return false;
		}
		return true;
	}
	
	private void showError(String errorKey) {
		Alert alert = new Alert(midlet.getAppProperty("string-error"), midlet.getAppProperty(errorKey),
				null, AlertType.ERROR);
		// After the alert, the display returns to the previous screen, or to this list when there
		// is none.
		Display.getDisplay(midlet).setCurrent(alert, previous == null ? this : previous);
	}
}
