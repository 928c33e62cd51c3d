/*
 * Shows a list screen for editing four colours (background, text, colour box and border), each as
 * red, green and blue values. The constructor snapshots the current colours and makes itself the
 * current screen. Key handling changes the selected component by steps of ±1 or ±10. Key -6 saves
 * the settings and returns; key -7 restores the snapshot and returns without saving.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * this class is basically use for the modification of the color on screen.
 * it includes the background color, text color, color of the small color box
 * and border color.
 */
public  final class ColorSettings extends ListScreen {
    /**
     * These snapshots are taken at construction so that key -7 can undo every change.
     */
    private int origBackground;
    private int origText;
    private int origColorBox;
    private int origBorder;
    private int step;
    private ParentScreen returnScreen;

    /**
     * constructor of colorsettings
     */
    public ColorSettings(ParentScreen returnScreen) {
        //we have four settings in the menu.
        super(new OptionList("Color Settings"),null);
        this.returnScreen = returnScreen;
        origBackground = backgroundColor;
        origText = textColor;
        origColorBox = boxColor;
        origBorder = borderColor;
        listMode = 2;
        firstSelectable = 1;
        selectedIndex = 1;
        // This screen becomes current immediately, before its items are built.
        ScreenManager.current = this;
        buildItems();
    }
    
    public final void select(){
    	
    }
    
    /**
     * to build menu
     */
    public final void buildItems() {
    	
        // Sixteen entries: a heading followed by three components for each colour. Red is read
        // with >>16, green with >>8 & 0xff, and blue with & 0xff.
        String[] items = {"Background Color", "Red" + (backgroundColor >> 16),
                "Green" + (backgroundColor >> 8 & 0xff),
                "Blue" + (backgroundColor & 0xff),"Text Color","Red" + (textColor >> 16),
                "Green" + (textColor >> 8 & 0xff), 
                "Blue" + (textColor & 0xff),"Color box","Red" + (boxColor >> 16),
                "Green" + (boxColor >> 8 & 0xff), 
                "Blue" + (boxColor & 0xff), "Border Color","Red" + (borderColor >> 16),
                "Green" + (borderColor >> 8 & 0xff), 
                "Blue" + (borderColor & 0xff)};
        OptionList optionList = getList();
        // The items are installed into the list and its count is set before super.buildItems uses
        // them.
        optionList.items = items;
        optionList.itemCount = items.length;
        
        super.buildItems();
        graphics.drawString("Save", 0, height, Graphics.BOTTOM | Graphics.LEFT);
    }

    public final void keyRepeated(int keyCode) {
        // Key -4 sets the step to +10 and -3 to -10; any other held key acts as if pressed again.
        if (keyCode == -4) {
            step = 10;
        } else if (keyCode == -3) {
            step = -10;
        } else {
            super.keyRepeated(keyCode);
            return;
        }
        applyStep();
        chen.instance.canvas.repaint();
    }

    /**
     * add the step to the selected color component
     */
    public final void applyStep(){
        // The shift is the group base minus selectedIndex*8. For example, 32-2*8=16 (red),
        // 32-3*8=8 (green) and 32-4*8=0 (blue); bases 64, 96 and 128 do the same for indices 6-8,
        // 10-12 and 14-16.
        switch (selectedIndex) {
        case 2:
        case 3:
        case 4:
            // Example: a step of 10 at index 2 adds 10 to the red byte, which wraps within 0..255
            // and leaves green and blue alone.
            backgroundColor = stepped(backgroundColor, 32 - (selectedIndex << 3));
            break;
        case 6:
        case 7:
        case 8:
        	textColor = stepped(textColor, 64 - (selectedIndex << 3));
            break;
        case 10:
        case 11:
        case 12:
        	boxColor = stepped(boxColor, 96 - (selectedIndex << 3));
            break;
        case 14:
        case 15:
        case 16:
        	borderColor = stepped(borderColor, 128 - (selectedIndex << 3));
            break;
        }
    }

    /**
     * add the step to the byte of color at shift
     */
    private int stepped(int color, int shift) {
        return color & ~(0xff << shift) | ((color >> shift) + step & 0xff) << shift;
    }

    /**
     * to step up
     */
    final void stepUp(){
        step = 1;
        applyStep();
    }

    /**
     * to step down
     */
    final void stepDown(){
        step = -1;
        applyStep();
    }

    /**
     * to set key event
     */
    public final void keyPressed(int keyCode) {
        // Key -6 keeps the edited colours, saves them, and returns to the previous screen.
        if (keyCode == -6) {
            ScreenManager.current = returnScreen;
            chen.instance.saveSetting();
            chen.instance.canvas.repaint();
            return;
        }
        // Key -7 restores the snapshot and returns without saving.
        if (keyCode == -7) {
            backgroundColor = origBackground;
            textColor = origText;
            boxColor = origColorBox;
            borderColor = origBorder;
            ScreenManager.current = returnScreen;
            chen.instance.canvas.repaint();
            return;
        }
        // All other keys go to the list's own handling.
        super.keyPressed(keyCode);
    }
}
