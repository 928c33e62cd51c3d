/*
 * Shows a list screen for the font's size and style. Left and right change the selected one and
 * the font at once. Key -6 saves the settings and returns; key -7 restores the font and returns.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontSettings extends ListScreen {
    private static final int[] SIZES = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
    private static final String[] SIZE_NAMES = {"Small", "Medium", "Large"};
    private static final int[] STYLES = {Font.STYLE_PLAIN, Font.STYLE_BOLD, Font.STYLE_ITALIC};
    private static final String[] STYLE_NAMES = {"Plain", "Bold", "Italic"};
    /**
     * taken at construction so that key -7 can undo the change.
     */
    private Font origFont;
    private ParentScreen returnScreen;

    public FontSettings(ParentScreen returnScreen) {
        super(new OptionList("Font Settings"), null);
        this.returnScreen = returnScreen;
        origFont = FontUtil.font;
        listMode = 2;
        firstSelectable = 1;
        selectedIndex = 1;
        ScreenManager.current = this;
        buildItems();
    }

    public final void select() {
    }

    public final void buildItems() {
        String[] items = {"Size: " + SIZE_NAMES[indexOf(SIZES, FontUtil.font.getSize())],
                "Style: " + STYLE_NAMES[indexOf(STYLES, FontUtil.font.getStyle())]};
        OptionList optionList = getList();
        optionList.items = items;
        optionList.itemCount = items.length;
        super.buildItems();
        graphics.drawString("Save", 0, height, Graphics.BOTTOM | Graphics.LEFT);
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * move the selected size (row 1) or style (row 2) round by step and set the font.
     */
    private void change(int step) {
        int size = indexOf(SIZES, FontUtil.font.getSize());
        int style = indexOf(STYLES, FontUtil.font.getStyle());
        if (selectedIndex == 1) {
            size = (size + step + 3) % 3;
        } else {
            style = (style + step + 3) % 3;
        }
        FontUtil.font = Font.getFont(FontUtil.font.getFace(), STYLES[style], SIZES[size]);
    }

    final void stepUp() {
        change(1);
    }

    final void stepDown() {
        change(-1);
    }

    public final void keyPressed(int keyCode) {
        if (keyCode == -6) {
            ScreenManager.current = returnScreen;
            chen.instance.saveSetting();
            chen.instance.canvas.repaint();
            return;
        }
        if (keyCode == -7) {
            FontUtil.font = origFont;
            ScreenManager.current = returnScreen;
            chen.instance.canvas.repaint();
            return;
        }
        super.keyPressed(keyCode);
    }
}
