/*
 * The MIDlet. Its first startApp reads the saved settings, makes the canvas with the reader as
 * its screen, shows it in full-screen mode and starts the backlight timer. saveSetting stores the
 * four colours and the font in a record store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Timer;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class chen extends MIDlet {
    static chen instance;
    Display display;
    ScreenManager canvas;
    private Timer timer;

    protected void startApp() {
        if (canvas != null) {
            return;
        }
        instance = this;
        display = Display.getDisplay(this);
        int size = Font.SIZE_MEDIUM;
        int style = Font.STYLE_PLAIN;
        try {
            RecordStore store = RecordStore.openRecordStore("settings", true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                ParentScreen.backgroundColor = in.readInt();
                ParentScreen.textColor = in.readInt();
                ParentScreen.boxColor = in.readInt();
                ParentScreen.borderColor = in.readInt();
                size = in.readInt();
                style = in.readInt();
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // no settings: the defaults stay
        }
        FontUtil.font = Font.getFont(Font.FACE_SYSTEM, style, size);
        canvas = new ScreenManager();
        ScreenManager.current = new ReaderPanel();
        canvas.setFullScreenMode(true);
        display.setCurrent(canvas);
        timer = new Timer();
        timer.schedule(new Backlight(), 0, 5000);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        timer.cancel();
    }

    /**
     * store the colours and the font as record 1.
     */
    void saveSetting() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(ParentScreen.backgroundColor);
            out.writeInt(ParentScreen.textColor);
            out.writeInt(ParentScreen.boxColor);
            out.writeInt(ParentScreen.borderColor);
            out.writeInt(FontUtil.font.getSize());
            out.writeInt(FontUtil.font.getStyle());
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("settings", true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, record, 0, record.length);
            } else {
                store.addRecord(record, 0, record.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // the settings stay for this run only
        }
    }
}
