/*
 * A screen of rows: the list's title as row 0 and its items as rows 1 to itemCount. Up and down
 * move the selected row between firstSelectable and itemCount; in listMode 2 left and right step
 * the selected value down and up; fire selects.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class ListScreen extends ParentScreen {
    private OptionList list;
    int listMode;
    int firstSelectable;
    int selectedIndex;
    /**
     * the first row on screen.
     */
    private int top;

    public ListScreen(OptionList list, String[] items) {
        this.list = list;
        if (items != null) {
            list.items = items;
            list.itemCount = items.length;
        }
    }

    public final OptionList getList() {
        return list;
    }

    public abstract void select();

    abstract void stepUp();

    abstract void stepDown();

    /**
     * draw the rows, scrolled so that the selected one is on screen above the bottom line.
     */
    public void buildItems() {
        Font font = FontUtil.font;
        int h = font.getHeight();
        int rows = height / h - 1;
        if (selectedIndex < top) {
            top = selectedIndex;
        } else if (selectedIndex >= top + rows) {
            top = selectedIndex - rows + 1;
        }
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, width, height);
        graphics.setFont(font);
        for (int i = top; i <= list.itemCount && i < top + rows; i++) {
            int y = (i - top) * h;
            if (i == selectedIndex) {
                graphics.setColor(boxColor);
                graphics.fillRect(0, y, width - 1, h);
                graphics.setColor(borderColor);
                graphics.drawRect(0, y, width - 1, h);
            }
            graphics.setColor(textColor);
            graphics.drawString(i == 0 ? list.title : list.items[i - 1], 2, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -1 && selectedIndex > firstSelectable) {
            selectedIndex--;
        } else if (keyCode == -2 && selectedIndex < list.itemCount) {
            selectedIndex++;
        } else if (listMode == 2 && keyCode == -3) {
            stepDown();
        } else if (listMode == 2 && keyCode == -4) {
            stepUp();
        } else if (keyCode == -5) {
            select();
        }
        chen.instance.canvas.repaint();
    }
}
