/*
 * Starts the MIDlet once in MicroEmulator's headless host; the tests share the running program.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import org.microemu.app.Headless;

final class Phone {
    static chen start() {
        if (chen.instance == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.chen"});
        }
        return chen.instance;
    }

    /**
     * a key on the canvas, then a paint of the current screen.
     */
    static void key(int keyCode) {
        chen.instance.canvas.keyPressed(keyCode);
        ScreenManager.current.buildItems();
    }

    /**
     * the pixels of the off-screen page.
     */
    static int[] pixels() {
        ScreenManager.current.buildItems();
        int w = ParentScreen.width;
        int h = ParentScreen.height;
        int[] rgb = new int[w * h];
        chen.instance.canvas.buffer.getRGB(rgb, 0, w, 0, 0, w, h);
        return rgb;
    }

    /**
     * the shown displayable once its title is the given one (null: the canvas); setCurrent is
     * carried out later by the host.
     */
    static Displayable shown(String title) throws InterruptedException {
        Displayable d = null;
        for (int i = 0; i < 100; i++) {
            d = chen.instance.display.getCurrent();
            if (d != null && (title == null ? d.getTitle() == null : title.equals(d.getTitle()))) {
                break;
            }
            Thread.sleep(20);
        }
        return d;
    }
}
