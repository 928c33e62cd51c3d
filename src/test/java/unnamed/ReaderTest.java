/*
 * Checks the reader through its pixels: Phone.pixels repaints the current screen into the
 * off-screen image and reads it back, so a scroll shows as a changed image.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReaderTest {
    @BeforeClass
    public static void start() {
        Phone.start();
    }

    static int count(int[] rgb, int color) {
        int n = 0;
        for (int i = 0; i < rgb.length; i++) {
            // getRGB returns the alpha in the top byte, so only the 24 colour bits are compared.
            if ((rgb[i] & 0xffffff) == color) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void startShowsTextAndKeysMoveIt() {
        assertTrue(ScreenManager.current instanceof ReaderPanel);
        Phone.key(-3); // a page back: to the top
        Phone.key(-3);
        int[] first = Phone.pixels();
        assertTrue(count(first, ParentScreen.textColor) > 100);
        Phone.key(-2);
        int[] down = Phone.pixels();
        assertFalse(Arrays.equals(first, down));
        Phone.key(-1);
        assertArrayEquals(first, Phone.pixels());
        Phone.key(-1); // already at the top
        assertArrayEquals(first, Phone.pixels());
    }

    @Test
    public void fullScreenChangesHeight() {
        ReaderPanel panel = (ReaderPanel) ScreenManager.current;
        int full = ParentScreen.height;
        panel.toggleFullScreen();
        // Leaving full-screen mode lets the host call sizeChanged, which sets height for the
        // smaller canvas.
        assertTrue(ParentScreen.height < full);
        panel.toggleFullScreen();
        assertEquals(full, ParentScreen.height);
    }
}
