/*
 * Builds a read-only screen whose text joins the registration number, the version, optionally the
 * data used in kilobytes, and the about text, all read from app properties. The text is shown in a
 * TextImageBox below the header. Commands are ignored, and a resize lays the same text out again.
 */
package unnamed;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class AboutScreen extends AppScreen {
	private String text;
	private TextImageBox infoItem;
	
	public AboutScreen(MicroBug midlet, String version, String regNum) {
		super(midlet);
		setBusy(false);
		
		setTitle(midlet.getAppProperty("about-title"));

		// The box starts half a text baseline below the header and fills the rest of the height.
		int x = 0, y = getHeaderHeight() + AppFonts.text.getBaselinePosition() / 2;
		infoItem = new TextImageBox(AppFonts.text);
		infoItem.setPosition(x, y);
		infoItem.setSize(getWidth(), getHeight() - y);
		
		StringBuffer buff = new StringBuffer();
		buff.append(midlet.getAppProperty("string-regnum"));
		buff.append(": ");
		buff.append(regNum).append(" >");
		buff.append(midlet.getAppProperty("string-version"));
		buff.append(": ").append(version).append(" >>");
		
		if("true".equals(midlet.getAppProperty("about-usage-enable"))) {
			buff.append(midlet.getAppProperty("string-datausage"));
			// Integer division truncates, so 2500 bytes shows "2 kb" and 999 bytes shows "< 1 kb".
			buff.append(": ").append(HttpUtil.totalBytes < 1000 ?
					"< 1" : String.valueOf(HttpUtil.totalBytes / 1000)).append(" kb >>");
		}
		
		buff.append(midlet.getText("about-text"));
		
		// The text is kept so that sizeChanged can set it again after the box is resized.
		text = buff.toString();
		infoItem.setText(text);
		setContent(infoItem);
	}

	public void onCommand(Command c, Displayable d) {
		
	}

	public void sizeChanged(int w, int h) {
		infoItem.setSize(getWidth(), getHeight() - infoItem.getPosY());
		infoItem.setText(text);
	}
}
