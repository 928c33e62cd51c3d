/*
 * Drives a settings menu that shows either a main list or a browse submenu by pointing the
 * inherited items array at one of two label arrays. reset restores the main list; activate acts on
 * the selected index of whichever array is current, opening settings screens, changing the panel's
 * page mode or toggling the backlight flag.
 */
package unnamed;

public final class SettingsMenu extends MenuBase
{
    private String mainItems[];
    private String browseItems[];
    private ReaderPanel panel;

    SettingsMenu(ReaderPanel readerPanel)
    {
        mainItems = new String[] {
            "Color Settings", "Font Settings", "Browse Settings", "Background Long Liang", "Full Screen"
        };
        browseItems = new String[] {
            "Character", "Pixels", "Multi-line", "Half page", "Full Page", "Close"
        };
        panel = readerPanel;
        reset();
    }

    public final void reset()
    {
        items = mainItems;
        // Width is measured from the longest main label with a "8. " prefix, plus 3.
        itemWidth = FontUtil.font.stringWidth(mainItems[3] + "8. ") + 3;
        count = items.length;
        selected = 0;
    }

    public final void activate()
    {
        // Browse submenu: apply the chosen page mode and go back to the main list
        if(items == browseItems)
        {
            // Indices 1, 3 and 4 have no case, so they leave the page mode unchanged but still
            // return to the main list.
            switch(selected)
            {
            case 0:
                panel.pageMode = 0;
                break;

            case 2:
                panel.pageMode = 2;
                panel.pageDelay = 600L;
                break;

            case 5:
                panel.pageMode = 5;
                break;
            }
            items = mainItems;
            // count and selected must follow the array swap, since the submenu has six entries
            // and the main list five.
            count = items.length;
            selected = 0;
            return;
        }
        if(items == mainItems)
        {
            switch(selected)
            {
            case 0:
                new ColorSettings(panel);
                panel.menuOpen = false;
                return;

            case 1:
                new FontSettings(panel);
                panel.menuOpen = false;
                return;

            case 2:
                items = browseItems;
                panel.inSubMenu = true;
                count = items.length;
                return;

            case 3:
                Backlight.alwaysOn = !Backlight.alwaysOn;
                return;

            case 4:
                panel.toggleFullScreen();
                break;
            }
        }
    }
}
