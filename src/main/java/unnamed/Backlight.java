/*
 * Run by chen's timer: while alwaysOn is set, it flashes the backlight for longer than the
 * timer's period, so the light stays on.
 */
package unnamed;

import java.util.TimerTask;

public final class Backlight extends TimerTask {
    static boolean alwaysOn;

    public final void run() {
        if (alwaysOn) {
            chen.instance.display.flashBacklight(6000);
        }
    }
}
