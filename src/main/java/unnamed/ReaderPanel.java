/*
 * The reader: shows the text resource wrapped to the screen width. Up and down move it by a line,
 * left and right by a page; fire opens the settings menu over the page and # the calculator. A
 * timer moves the text by itself while pageMode is 0 (one line) or 2 (several lines).
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ReaderPanel extends ParentScreen {
    /**
     * true while the settings menu is open.
     */
    boolean menuOpen;
    boolean inSubMenu;
    /**
     * auto-browse: 0 moves a line every pageDelay ms, 2 several lines, 5 stops.
     */
    int pageMode = 5;
    long pageDelay = 1000L;
    private SettingsMenu menu;
    private boolean fullScreen = true;
    private String text;
    private Vector lines = new Vector();
    /**
     * the first line on screen.
     */
    private int top;
    private int laidWidth;
    private Font laidFont;
    private long waited;

    public ReaderPanel() {
        text = load("/text.txt");
        new Timer().schedule(new TimerTask() {
            public void run() {
                browse();
            }
        }, 100, 100);
    }

    private String load(String name) {
        StringBuffer sb = new StringBuffer();
        try {
            InputStream in = getClass().getResourceAsStream(name);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r') {
                    sb.append((char) c);
                }
            }
            reader.close();
        } catch (Exception e) {
            sb.append(e.toString());
        }
        return sb.toString();
    }

    /**
     * wrap each paragraph at the last space that fits, or inside a word when none does.
     */
    private void layout() {
        Font font = FontUtil.font;
        int room = width - 4;
        lines.removeAllElements();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String para = text.substring(start, end);
            while (font.stringWidth(para) > room) {
                int cut = para.length() - 1;
                while (cut > 1 && font.substringWidth(para, 0, cut) > room) {
                    cut--;
                }
                int space = para.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                lines.addElement(para.substring(0, cut));
                para = para.substring(cut).trim();
            }
            lines.addElement(para);
            start = end + 1;
        }
        laidWidth = width;
        laidFont = font;
    }

    private int pageLines() {
        return Math.max(1, height / FontUtil.font.getHeight());
    }

    private void scroll(int count) {
        top = Math.max(0, Math.min(top + count, lines.size() - pageLines()));
    }

    /**
     * run by the timer every 100 ms.
     */
    private void browse() {
        if (pageMode == 5 || ScreenManager.current != this) {
            waited = 0;
            return;
        }
        waited += 100;
        if (waited >= pageDelay) {
            waited = 0;
            scroll(pageMode == 0 ? 1 : 3);
            chen.instance.canvas.repaint();
        }
    }

    public final void buildItems() {
        if (laidWidth != width || laidFont != FontUtil.font) {
            layout();
        }
        scroll(0);
        int h = FontUtil.font.getHeight();
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, width, height);
        graphics.setFont(FontUtil.font);
        graphics.setColor(textColor);
        for (int i = top; i < lines.size() && i < top + pageLines(); i++) {
            graphics.drawString((String) lines.elementAt(i), 2, (i - top) * h, Graphics.TOP | Graphics.LEFT);
        }
        if (menuOpen) {
            menu.draw(graphics);
        }
    }

    public final void keyPressed(int keyCode) {
        if (menuOpen) {
            if (keyCode == -5) {
                // a choice in the browse submenu always goes back to the main list
                boolean fromSubMenu = inSubMenu;
                menu.activate();
                if (fromSubMenu) {
                    inSubMenu = false;
                }
            } else if (keyCode == -7) {
                if (inSubMenu) {
                    inSubMenu = false;
                    menu.reset();
                } else {
                    menuOpen = false;
                }
            } else {
                menu.move(keyCode);
            }
            return;
        }
        switch (keyCode) {
        case -1:
            scroll(-1);
            break;
        case -2:
            scroll(1);
            break;
        case -3:
            scroll(-pageLines());
            break;
        case -4:
            scroll(pageLines());
            break;
        case -5:
            menu = new SettingsMenu(this);
            menuOpen = true;
            break;
        case Canvas.KEY_POUND:
            chen.instance.display.setCurrent(new Calculator().calcForm);
            break;
        }
    }

    /**
     * turn the canvas's full-screen mode off or on; the page lays itself out for the new size.
     */
    final void toggleFullScreen() {
        fullScreen = !fullScreen;
        chen.instance.canvas.setFullScreenMode(fullScreen);
    }
}
