/*
 * Keeps widgets in the order they are added and paints the visible ones in that order, so later
 * widgets draw over earlier ones.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class WidgetLayer {
	private Vector children = new Vector();
	private BusyDialog overlay;
	
	public WidgetLayer(BusyDialog overlay) {
		this.overlay = overlay;
	}
	
	public BusyDialog getOverlay() {
		return overlay;
	}
	
	public void addChild(Widget w) {
		children.addElement(w);
	}
	
	public void paint(Graphics g, boolean drawOverlay) {
		Enumeration enm = children.elements();
		while(enm.hasMoreElements()) {
			Widget w = (Widget)enm.nextElement();
			if(w.isVisible())
				w.render(g);
		}
		
		// The busy overlay is drawn last so it covers every child.
		if(drawOverlay) {
			overlay.render(g);
		}
	}
}
