/*
 * The one canvas of the program. The current screen draws itself into an off-screen image, which
 * paint copies to the display; keys go to the current screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenManager extends Canvas {
    static ParentScreen current;
    Image buffer;

    ScreenManager() {
        sizeChanged(getWidth(), getHeight());
    }

    protected void paint(Graphics g) {
        current.buildItems();
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
        current.keyPressed(keyCode);
        repaint();
    }

    protected void keyRepeated(int keyCode) {
        current.keyRepeated(keyCode);
        repaint();
    }

    /**
     * a new size (full screen on or off) gets a new image.
     */
    protected void sizeChanged(int w, int h) {
        ParentScreen.width = w;
        ParentScreen.height = h;
        buffer = Image.createImage(w, h);
        ParentScreen.graphics = buffer.getGraphics();
    }
}
