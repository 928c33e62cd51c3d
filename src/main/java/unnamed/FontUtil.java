/*
 * Holds the font that every screen draws with.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class FontUtil {
    static Font font;
}
