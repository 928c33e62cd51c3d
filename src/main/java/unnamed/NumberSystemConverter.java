/*
 * A form that converts a whole number typed in one base (binary, octal, decimal or hexadecimal)
 * to all four, as it is typed. Input that is not a number in the chosen base shows "error". Back
 * returns to the calculator's form.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class NumberSystemConverter implements CommandListener, ItemStateListener {
    private static final int[] RADIX = {2, 8, 10, 16};
    private static final String[] NAMES = {"Binary", "Octal", "Decimal", "Hexadecimal"};
    Form screen = new Form("Number System Conversion");
    private Form calcForm;
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private TextField numberField = new TextField("Number:", null, 64, TextField.ANY);
    /**
     * the base the number is written in; decimal at first.
     */
    private ChoiceGroup baseGroup = new ChoiceGroup("Base", Choice.EXCLUSIVE);
    private StringItem[] results = new StringItem[RADIX.length];

    public NumberSystemConverter(Form calcForm) {
        this.calcForm = calcForm;
        screen.append(numberField);
        for (int i = 0; i < RADIX.length; i++) {
            baseGroup.append(NAMES[i], null);
        }
        baseGroup.setSelectedIndex(2, true);
        screen.append(baseGroup);
        for (int i = 0; i < RADIX.length; i++) {
            results[i] = new StringItem(NAMES[i] + ":", null);
            screen.append(results[i]);
        }
        screen.addCommand(backCommand);
        screen.setCommandListener(this);
        screen.setItemStateListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            chen.instance.display.setCurrent(calcForm);
        }
    }

    /**
     * convert the number whenever it or its base changes.
     */
    public final void itemStateChanged(Item item) {
        try {
            long value = Long.parseLong(numberField.getString(), RADIX[baseGroup.getSelectedIndex()]);
            for (int i = 0; i < RADIX.length; i++) {
                results[i].setText(Long.toString(value, RADIX[i]));
            }
        } catch (NumberFormatException e) {
            for (int i = 0; i < RADIX.length; i++) {
                results[i].setText("error");
            }
        }
    }
}
