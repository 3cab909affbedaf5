/*
 * Provides a canvas screen that fills a background colour or image, then paints a widget layer
 * whose busy overlay is shown while the screen is busy, and moves keyboard focus through an
 * ordered list of widgets. Key releases move focus up or down with wraparound unless the focused
 * widget uses the key, pass left and right to that widget, and turn fire or pound into calls to
 * the subclass's handleCommand. Done and cancel return to a stored screen and exit goes to
 * handleAction. setBusy ties the busy flag to the refresh rate, so callers toggle it around long
 * work.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public abstract class BaseScreen extends RefreshingScreen implements CommandListener {

    private Image backgroundImage = null;
    private int backgroundColor = 0xFFFFFF;

    private Vector items = new Vector();
    /**
     * Stays -1 until setFocus finds the item in the list, and key navigation does nothing while it
     * is -1.
     */
    private int focusIndex = -1;    // index of the focused item

    private Displayable returnScreen = null;

    public MIDlet midlet;

    // widgets of the screen, with the overlay shown while busy
    private WidgetLayer layer;
    private boolean busy = true;

    public BaseScreen(MIDlet parent) {

        this.midlet = parent;
        // The overlay is sized to the canvas as it is at construction time.
        this.layer = new WidgetLayer(new BusyDialog("Please Wait...", getWidth(), getHeight()));

        setCommandListener(this);

        // Called even though busy starts true, so the idle refresh interval and repaint request
        // are applied from the start.
        setBusy(false);
    }

    public void setWaitText(String text) {
        this.layer.getOverlay().setText(text);
    }

    public boolean isBusy() {
        return this.busy;
    }

    public void setBusy(boolean flag) {
        this.busy = flag;
        // While busy the screen refreshes ten times as often: every 100 ms against 1000 ms when
        // idle.
        setRefreshInterval(flag ? 100 : 1000);
        requestRepaint(flag);
    }

    public void setWaitContent(Widget item) {
        this.layer.addChild(item);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void addItem(Widget item) {
        this.items.addElement(item);
    }

    /**************************************************************************
     * Rendering and User Interaction
     * ***********************************************************************/
    public void paintContent(Graphics g) {

        if (this.backgroundImage != null)
            g.drawImage(this.backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        else {
            g.setColor(this.backgroundColor);
            g.fillRect(0, 0, getWidth(), getHeight());
        }

        // The layer is painted after the background so it sits on top, and it gets the busy flag
        // on every paint.
        this.layer.paint(g, isBusy());
    }

    public void setFocus(Widget item) {

        if (item == null)
            return;

        item.setSelectable(true);
        // indexOf gives -1 for a widget never passed to addItem, which leaves the screen with no
        // focus even though the widget was marked selectable.
        this.focusIndex = this.items.indexOf(item);
    }

    private Widget itemAt(int index) {
        // Only negative indexes are screened here, so callers keep the index below the item count.
        if (index < 0)
            return null;
        return (Widget)this.items.elementAt(index);
    }

    public Widget getFocused() {
        if (this.focusIndex < 0)
            return null;
        return itemAt(this.focusIndex);
    }

    public void keyReleased(int keyCode) {

        // all screen enable external refresh
        if (keyCode == Canvas.KEY_POUND) {
            // Tested before the empty and focus checks, so pound sends the update command even on
            // a screen with no items.
            handleCommand(Commands.updateCommand, this);
            return;
        }

        if (this.items.isEmpty())
            return;

        Widget current = itemAt(this.focusIndex);

        if (current == null)
            return;

        // Maps the device key code to a portable game action such as UP or FIRE.
        int key = getGameAction(keyCode);

        switch (key) {

            case Canvas.UP:

                // A widget returning true has used the key itself, so only its own rectangle is
                // repainted; false moves the focus instead.
                if (current.onKey(Canvas.UP) == false) {

                    // change selection
                    current.setSelectable(false);
                    // Wraps upward: with 4 items and focus at 0, focus goes to 3; otherwise to the
                    // index minus one.
                    this.focusIndex = this.focusIndex <= 0 ? this.items.size() - 1 : this.focusIndex - 1;
                    itemAt(this.focusIndex).setSelectable(true);
                    repaint();
                }
                else
                    repaint(current.getPosX(), current.getPosY(), current.getWidth(), current.getHeight());
                break;

             case Canvas.DOWN:

                if (current.onKey(Canvas.DOWN) == false) {

                    // change selection
                    current.setSelectable(false);
                    // Wraps downward: with 4 items and focus at 3, focus goes to 0.
                    this.focusIndex = this.focusIndex >= this.items.size() - 1 ? 0 : this.focusIndex + 1;
                    itemAt(this.focusIndex).setSelectable(true);
                    repaint();
                }
                else
                    repaint(current.getPosX(), current.getPosY(), current.getWidth(), current.getHeight());
                break;

            case Canvas.LEFT:
            case Canvas.RIGHT:
                // The widget's return value is ignored here and the whole screen is repainted.
                current.onKey(key);
                repaint();
                break;

            // game action 0 is treated like fire
            case 0:
            case Canvas.FIRE:
                handleCommand(Commands.selectCommand, this);
        }
    }

    /**************************************************************************
     * Command Interface and Stack Behavior
     * ***********************************************************************/
    public abstract void handleCommand(Command cmd, Displayable nextScreen);

    public abstract void handleAction(Displayable nextScreen);

    public void setReturnScreen(Displayable d) {
        this.returnScreen = d;
        // Adds the Done command each time a return screen is set, so there is a command that leads
        // back to it.
        addReturnCommand();
    }

    public void addReturnCommand() {
        addCommand(Commands.doneCommand);
    }

    public void commandAction(Command cmd, Displayable source) {

        // Done and cancel switch screens only when a return screen was set; otherwise the command
        // has no effect.
        if (cmd == Commands.doneCommand || cmd == Commands.cancelCommand) {
            if (this.returnScreen != null)
                Display.getDisplay(this.midlet).setCurrent(this.returnScreen);
        }
        else if (cmd == Commands.exitCommand)
            handleAction(source);
        else
            handleCommand(cmd, source);
    }
}
