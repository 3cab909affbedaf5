/*
 * Draws a widget's content through a vertical viewport and adds a striped scroll bar when the
 * content is taller than the viewport. render shifts and clips the graphics so that content row
 * viewY appears at the widget's top edge, then restores both and draws the bar. scrollUp and
 * scrollDown move viewY and thumbOffset together. thumbSize is computed only in render, so
 * scrolling before the first render moves the view but not the thumb. Callers set the viewport and
 * content height before rendering.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class ScrollableArea extends Widget {
    private int viewX = 0;
    private int viewY = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Pixels moved per scroll. setViewport resets it to half the viewport height.
     */
    private int scrollStep = 0;
    /**
     * The thumb's pixel offset from the top of the track.
     */
    private int thumbOffset = 0;
    private int contentHeight = 0;
    private int thumbSize = 0;

    public ScrollableArea(int width, int height) {
        super(width, height);
        // Content height starts equal to the widget height, so no scroll bar appears until
        // setContentHeight raises it.
        contentHeight = height;
    }
    
    public ScrollableArea() {}

    /**
     * Returns the effective content width.
     * @return width
     */
    public final int getContentWidth() {
        // Reserves 5 px on the right for the scroll bar.
        return hasScrollBar() ? width - 5 : width;
    }
    
    /**
     * Obtains the scroll viewport height.
     * @return height
     */
    public final int getViewportHeight() { return viewHeight; }
    
    /**
     * Obtains the vertical scroll offset.
     * @return offset
     */
    public final int getScrollY() { return viewY; }

    /**
     * Scrolls the content to the specified visible area.
     * @param viewX viewport offset relative to X-axis
     * @param viewY viewport offset relative to Y-axis
     * @param viewWidth viewport width
     * @param viewHeight viewport height
     */
    public void setViewport(int viewX, int viewY, int viewWidth, int viewHeight) {
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // For example, a 100 px viewport gives a 50 px step. The thumb also returns to the top.
        scrollStep = this.viewHeight / 2;
        thumbOffset = 0;
    }

    public void render(Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        // With posY 20 and viewY 50, content row 50 is drawn at y 20.
        g.translate(posX - viewX, posY - viewY);
        g.clipRect(viewX, viewY, viewWidth, viewHeight);
        super.render(g);

        if (contentHeight != 0) {
            // The thumb is proportional to the visible fraction: viewport 100 and content 400 give
            // 25. A zero height is skipped to avoid dividing by zero.
            thumbSize = viewHeight * viewHeight / contentHeight;
        }

        // Undoes the shift and restores the saved clip, so the bar is drawn in widget coordinates
        // outside the content clip.
        g.translate(-posX + viewX, -posY + viewY);
        g.setClip(clipX, clipY, clipWidth, clipHeight);

        if (hasScrollBar())
            drawScrollBar(g);
    }

    public boolean hasScrollBar() {
        // The -1 means content at most one pixel taller than the viewport gets no bar.
        return (viewHeight < contentHeight - 1);
    }

    private void drawScrollBar(Graphics g) {
        g.setColor(0x00ffffff);
        g.fillRect(viewX + viewWidth - 5, posY, 6, viewHeight - 1);

        g.setColor(0x00c6e7ff);

        // Draws every other row of the track, which gives it a striped pattern.
        for (int line = 1; line < viewHeight; line += 2) {
            g.drawLine(viewX + viewWidth - 5, posY + line, viewX + viewWidth - 1, posY + line);
        }

        g.setColor(0x00c6e7ff);
        g.fillRect(viewX + viewWidth - 5, posY + thumbOffset, 5, thumbSize - 1);

        g.setColor(0x00000000);
        g.drawRect(viewX + viewWidth - 5, posY + thumbOffset, 5, thumbSize - 1);
    }

    public void setScrollToStart(boolean start) {
        // Moves only the thumb. viewY is left unchanged.
        thumbOffset = start ? 0 : (viewHeight - thumbSize);
    }

    public boolean onKey(int keyCode) {
        if (keyCode == Canvas.UP) {
            scrollUp();
        } else if (keyCode == Canvas.DOWN) {
            scrollDown();
        }

        // Always reports the key as unhandled, even after scrolling.
        return false;
    }

    public void setContentHeight(int height) {
        contentHeight = height;
    }

    public void setScrollStep(int value) {
        scrollStep = value;
    }

    public void scrollUp() {
        if (!hasScrollBar()) return;

        // The view moves up only while viewY is above posY, but the thumb always moves and is
        // clamped at 0. With thumb 25, step 50 and viewport 100, it moves 12 px.
        if (viewY > posY)
            viewY -= scrollStep;

        thumbOffset -= thumbSize * scrollStep / viewHeight;
        if (thumbOffset < 0) thumbOffset = 0;
    }

    public void scrollDown() {
        if (!hasScrollBar()) return;

        // Scrolling down stops once the thumb reaches the track's bottom, so the thumb position
        // limits viewY rather than the content height.
        if ((thumbOffset + thumbSize) < viewHeight) {
            viewY += scrollStep;

            thumbOffset += thumbSize * scrollStep / viewHeight;
            if ((thumbOffset + thumbSize) > viewHeight)
                thumbOffset = (viewHeight - thumbSize);
        }
    }
}
