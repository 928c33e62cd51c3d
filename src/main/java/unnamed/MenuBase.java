/*
 * A pop-up menu of numbered items, drawn in a box at the bottom left of the page. Subclasses fill
 * items and count and act on the selected item.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class MenuBase
{
    String items[];
    int count;
    int selected;
    int itemWidth;

    public abstract void reset();

    public abstract void activate();

    /**
     * draw the items in a boxColor box with a borderColor border, the selected one reversed.
     */
    final void draw(Graphics g)
    {
        int h = FontUtil.font.getHeight();
        int top = ParentScreen.height - count * h - 2;
        g.setColor(ParentScreen.boxColor);
        g.fillRect(0, top, itemWidth, count * h + 1);
        g.setColor(ParentScreen.borderColor);
        g.drawRect(0, top, itemWidth, count * h + 1);
        g.fillRect(1, top + 1 + selected * h, itemWidth - 1, h);
        g.setFont(FontUtil.font);
        for(int i = 0; i < count; i++)
        {
            g.setColor(i == selected ? ParentScreen.boxColor : ParentScreen.textColor);
            g.drawString((i + 1) + ". " + items[i], 2, top + 1 + i * h, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * up and down move the selection, round within count.
     */
    final void move(int keyCode)
    {
        if(keyCode == -1)
        {
            selected = (selected + count - 1) % count;
        } else
        if(keyCode == -2)
        {
            selected = (selected + 1) % count;
        }
    }
}
