package unnamed;

import java.util.Vector;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

/**
 * A screen of the application: a header of title, subtitle and status line above one content widget,
 * with the application's menu.
 */
public abstract class AppScreen extends BaseScreen {

    private MicroBug app;

    private TextLabel title;
    private TextLabel subtitle;
    private TextLabel status;
    private int headerHeight = 0;

    /** Menu commands, handled by the MIDlet */
    private Vector menu = new Vector();

    public AppScreen(MicroBug midlet) {
        super(midlet);
        this.app = midlet;

        this.title = addHeaderLine(AppFonts.title, 0x082084, 0xFFFFFF);
        this.subtitle = addHeaderLine(AppFonts.subtitle, 0xB7D4F4, 0x082084);
        this.status = addHeaderLine(AppFonts.subsubtitle, 0xFFFFFF, 0x082084);

        addMenuCommand(CommandSet.conditionsCommand);
        addMenuCommand(CommandSet.forecastCommand);
        addMenuCommand(CommandSet.prefsCommand);
        addMenuCommand(CommandSet.helpCommand);
        addMenuCommand(CommandSet.aboutCommand);
        addCommand(Commands.exitCommand);
    }

    private TextLabel addHeaderLine(Font font, int background, int color) {
        TextLabel line = new TextLabel(font, "", getWidth(), font.getHeight());
        line.setPosition(0, this.headerHeight);
        line.setBackgroundColor(background);
        line.setTextColor(color);
        setWaitContent(line);

        this.headerHeight += line.getHeight();
        return line;
    }

    private void addMenuCommand(Command cmd) {
        addCommand(cmd);
        this.menu.addElement(cmd);
    }

    public int getHeaderHeight() {
        return this.headerHeight;
    }

    public void setTitle(String text) {
        this.title.setText(text);
    }

    public void setSubtitle(String text) {
        this.subtitle.setText(text);
    }

    public void setTitles(String title, String subtitle) {
        setTitle(title);
        setSubtitle(subtitle);
    }

    /**
     * Sets the status line.
     * @param text status text
     * @param fresh whether the status is shown highlighted, until hideStatus()
     */
    public void setStatus(String text, boolean fresh) {
        this.status.setText(text);
        this.status.setSelectable(fresh);
    }

    public String getStatus() {
        return this.status.getText();
    }

    /**
     * Removes the highlight of a new status.
     */
    public void hideStatus() {
        this.status.setSelectable(false);
    }

    /**
     * Sets the widget below the header, which takes the keys.
     * @param content content widget
     */
    public void setContent(Widget content) {
        setWaitContent(content);
        addItem(content);
        setFocus(content);
    }

    public void update(boolean forced) {
    }

    public void commandAction(Command cmd, Displayable source) {
        if (this.menu.contains(cmd))
            this.app.commandAction(cmd, this);
        else
            super.commandAction(cmd, source);
    }

    public void handleCommand(Command cmd, Displayable nextScreen) {
        onCommand(cmd, nextScreen);
    }

    public void handleAction(Displayable nextScreen) {
        this.app.commandAction(Commands.exitCommand, nextScreen);
    }

    /**
     * Handles a command of this screen.
     * @param c command
     * @param d screen that shows it
     */
    public void onCommand(Command c, Displayable d) {
    }
}
