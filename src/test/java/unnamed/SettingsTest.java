/*
 * Works the settings through the keys the way a user would, on the shared running MIDlet. menuItem
 * opens the reader's menu with fire, moves down index rows and fires. savedInt reads record 1 of
 * the settings store in the order saveSetting writes it: four colours, then font size and style.
 * Every test leaves the menu closed and the reader current, which the next test's @Before relies
 * on.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest {
    private ReaderPanel panel;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Before
    public void onReader() {
        panel = (ReaderPanel) ScreenManager.current;
    }

    /**
     * open the menu and fire its item at index.
     */
    private void menuItem(int index) {
        Phone.key(-5);
        assertTrue(panel.menuOpen);
        for (int i = 0; i < index; i++) {
            Phone.key(-2);
        }
        Phone.key(-5);
    }

    private static int savedInt(int position) throws Exception {
        RecordStore store = RecordStore.openRecordStore("settings", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        int value = 0;
        // position + 1 ints are read and the last one kept, so 0 gives the background colour.
        for (int i = 0; i <= position; i++) {
            value = in.readInt();
        }
        return value;
    }

    @Test
    public void coloursSavedThenCancelled() throws Exception {
        int background = ParentScreen.backgroundColor;
        menuItem(0);
        ColorSettings colours = (ColorSettings) ScreenManager.current;
        assertFalse(panel.menuOpen);
        Phone.key(-2); // background red
        Phone.key(-3);
        // Left takes 1 off the red byte; the mask keeps 24 bits, so white 0xffffff becomes
        // 0xfeffff.
        int changed = (background - 0x10000) & 0xffffff;
        assertEquals(changed, ParentScreen.backgroundColor);
        colours.keyRepeated(-4);
        // A held Right adds 10 to red, wrapping past 255: 0xfeffff would become 0x08ffff.
        assertEquals((changed + 0xa0000) & 0xffffff, ParentScreen.backgroundColor);
        colours.keyRepeated(-2); // a held down key only moves on, to green
        assertEquals(3, colours.selectedIndex);
        assertEquals((changed + 0xa0000) & 0xffffff, ParentScreen.backgroundColor);
        Phone.key(-4); // green wraps from 255 to 0 and red keeps its value
        assertEquals((changed + 0xa0000) & 0xff00ff, ParentScreen.backgroundColor);
        Phone.key(-6);
        assertSame(panel, ScreenManager.current);
        // Key -6 saved, so record 1 now starts with the new background.
        assertEquals(ParentScreen.backgroundColor, savedInt(0));
        int saved = ParentScreen.backgroundColor;
        int border = ParentScreen.borderColor;
        menuItem(0);
        for (int i = 0; i < 20; i++) {
            Phone.key(-2); // stops at the last row, the border's blue
        }
        assertEquals(16, ((ColorSettings) ScreenManager.current).selectedIndex);
        Phone.key(-4);
        assertEquals(border + 1, ParentScreen.borderColor);
        Phone.key(-7);
        assertSame(panel, ScreenManager.current);
        // Key -7 put the old border back and wrote nothing, so the record still holds the saved
        // background.
        assertEquals(border, ParentScreen.borderColor);
        assertEquals(saved, savedInt(0));
    }

    @Test
    public void fontChangedThenCancelled() throws Exception {
        Font font = FontUtil.font;
        menuItem(1);
        assertTrue(ScreenManager.current instanceof FontSettings);
        Phone.key(-4);
        // Right on the size row: medium, index 1, goes to (1 + 1 + 3) % 3 = 2, large.
        assertEquals(Font.SIZE_LARGE, FontUtil.font.getSize());
        Phone.key(-2);
        // (0 - 1 + 3) % 3 = 2, so plain goes to italic.
        Phone.key(-3); // the style goes round from plain to italic
        assertEquals(Font.STYLE_ITALIC, FontUtil.font.getStyle());
        Phone.key(-7);
        // The very Font object kept when the screen was built is put back.
        assertSame(font, FontUtil.font);
        assertSame(panel, ScreenManager.current);
    }

    @Test
    public void autoBrowseMovesText() throws Exception {
        Phone.key(-3);
        Phone.key(-3);
        int[] before = Phone.pixels();
        menuItem(2);
        assertTrue(panel.inSubMenu);
        Phone.key(-1); // the submenu keeps the selected index 2
        Phone.key(-1);
        Phone.key(-5); // Character
        assertEquals(0, panel.pageMode);
        assertFalse(panel.inSubMenu);
        Phone.key(-7);
        assertFalse(panel.menuOpen);
        // The timer ticks every 100 ms, so waiting past pageDelay lets browse scroll at least one
        // line.
        Thread.sleep(panel.pageDelay + 500);
        assertFalse(java.util.Arrays.equals(before, Phone.pixels()));
        menuItem(2);
        for (int i = 0; i < 3; i++) {
            Phone.key(-2);
        }
        Phone.key(-5); // Close
        // Mode 5 makes browse return at once, so the text stops.
        assertEquals(5, panel.pageMode);
        Phone.key(-5); // the main list starts again at Color Settings
        assertTrue(ScreenManager.current instanceof ColorSettings);
        Phone.key(-7);
        assertFalse(panel.menuOpen);
    }

    @Test
    public void backlightItemFlips() {
        boolean on = Backlight.alwaysOn;
        menuItem(3);
        assertEquals(!on, Backlight.alwaysOn);
        // The menu stays open on the same item, so a second fire flips the flag back.
        Phone.key(-5);
        assertEquals(on, Backlight.alwaysOn);
        Phone.key(-7);
        assertFalse(panel.menuOpen);
    }
}
