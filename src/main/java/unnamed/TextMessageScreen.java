/*
 * Shows a title and a block of aligned text in a TextImageBox that fills the screen below the
 * header.
 */
package unnamed;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class TextMessageScreen
    extends AppScreen {
    private TextImageBox textView;
    private String text;

    public TextMessageScreen(MicroBug midlet, String title, String text, int align) {
        super(midlet);

        // setup title
        this.text = text;
        setBusy(false);
        setTitle(title);

        // create layout
        textView = new TextImageBox(AppFonts.text);
        // The box starts half a text baseline below the header, which leaves a small gap above the
        // first line.
        textView.setPosition(0, getHeaderHeight() + AppFonts.text.getBaselinePosition() / 2);
        textView.setSize(getWidth(), getHeight() - textView.getPosY());
        textView.setPadding(2);
        textView.getLayout().setAlign(align);
        textView.setText(text);

        setContent(textView);
    }

    /**
     * Keeps the box's original y position, refits it to the new screen size and sets the stored
     * text again. This is why the constructor keeps the text in a field.
     */
    public void sizeChanged(int width, int height) {
        textView.setSize(getWidth(), getHeight() - textView.getPosY());
        textView.setText(text);
    }

    public void onCommand(Command c, Displayable d) {
    }
}
