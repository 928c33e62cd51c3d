/*
 * The base of every screen. All screens draw on one off-screen image, whose Graphics and size the
 * canvas (ScreenManager) keeps here, in the four colours that the colour settings change.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ParentScreen {
    static Graphics graphics;
    static int width;
    static int height;
    // 24-bit colours: the page, its text, the box around a selected row or menu, its border
    static int backgroundColor = 0xffffff;
    static int textColor = 0x000000;
    static int boxColor = 0xc8d8ff;
    static int borderColor = 0x203080;

    /**
     * draw the screen on graphics.
     */
    public abstract void buildItems();

    public abstract void keyPressed(int keyCode);

    /**
     * a held key acts as if pressed again.
     */
    public void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }
}
