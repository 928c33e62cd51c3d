/*
 * Drives the calculator's forms inside the MIDlet that Phone starts once for all tests. eval
 * writes a formula into the form's first field, calls itemStateChanged as typing would, and reads
 * the result from the second field. command fetches a private Command by its field name through
 * reflection and hands it to commandAction, so a test can press the form's commands without the
 * host's soft keys.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import org.junit.BeforeClass;
import org.junit.Test;

public class CalculatorTest {
    private Calculator calc = new Calculator();

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    private String eval(String formula) {
        TextField field = (TextField) calc.calcForm.get(0);
        field.setString(formula);
        calc.itemStateChanged(field);
        return ((TextField) calc.calcForm.get(1)).getString();
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private void command(String name) throws Exception {
        calc.commandAction((Command) field(calc, name), calc.calcForm);
    }

    @Test
    public void formulaIsEvaluatedAsTyped() {
        assertEquals("7.0", eval("1+2*3"));
        assertEquals("4.0", eval("5-2+1"));
        assertEquals("9.0", eval("(1+2)*3"));
        assertEquals("3.0", eval("8/2-1"));
        // A number right before a bracket multiplies it: 4 times 8 gives 32.
        assertEquals("32.0", eval("4(5+3)"));
        assertEquals("25.0", eval("12.5*2"));
        assertEquals("0.5", eval(".5"));
        assertEquals("4.0", eval("sqrt(16)"));
        assertEquals("error", eval("(1+2"));
        // an empty stack answers 0
        assertEquals("-5.0", eval("-5"));
        assertEquals("1.0", eval("1+"));
    }

    @Test
    public void setupSwitchesAngleMode() throws Exception {
        // Before setup the argument is taken as radians, matching Math.sin(30); after mode 0 is
        // chosen and started, sin(30) gives 0.5, the sine of 30 degrees.
        assertEquals(Math.sin(30), Double.parseDouble(eval("sin(30)")), 1e-9);
        command("setupCommand");
        ((ChoiceGroup) field(calc, "modeGroup")).setSelectedIndex(0, true);
        command("startCommand");
        // The host carries out setCurrent later, so the test waits for the form before it
        // evaluates again.
        assertSame(calc.calcForm, Phone.shown("Calculator"));
        assertEquals(0.5, Double.parseDouble(eval("sin(30)")), 1e-9);
    }

    @Test
    public void converterShowsAllBases() throws Exception {
        command("numberConversionCommand");
        assertNotNull(Phone.shown("Number System Conversion"));
        NumberSystemConverter converter = new NumberSystemConverter(calc.calcForm);
        TextField number = (TextField) converter.screen.get(0);
        number.setString("255");
        converter.itemStateChanged(number);
        // Items 2 to 5 are the results in RADIX order, after the number field at 0 and the base
        // group at 1: 255 is 11111111, 377, 255 and ff.
        assertEquals("11111111", ((StringItem) converter.screen.get(2)).getText());
        assertEquals("377", ((StringItem) converter.screen.get(3)).getText());
        assertEquals("255", ((StringItem) converter.screen.get(4)).getText());
        assertEquals("ff", ((StringItem) converter.screen.get(5)).getText());
        ChoiceGroup base = (ChoiceGroup) converter.screen.get(1);
        base.setSelectedIndex(1, true); // octal has no 8 or 9
        number.setString("19");
        // Reconverting with the base group as the changed item reads 19 in octal; Long.parseLong
        // fails on the 9, so every result shows error.
        converter.itemStateChanged(base);
        assertEquals("error", ((StringItem) converter.screen.get(5)).getText());
        converter.commandAction((Command) field(converter, "backCommand"), converter.screen);
        assertSame(calc.calcForm, Phone.shown("Calculator"));
    }

    @Test
    public void hashOpensCalculatorAndQuitReturns() throws Exception {
        // 35 is Canvas.KEY_POUND, which the reader answers with a new calculator form.
        Phone.key(35);
        assertTrue(Phone.shown("Calculator") instanceof Form);
        command("quitCommand");
        // shown(null) waits for a displayable without a title, here the canvas.
        assertSame(chen.instance.canvas, Phone.shown(null));
    }
}
