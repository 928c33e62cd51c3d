/*
 * Evaluates an arithmetic formula typed on a MIDP form and writes the result into a second field
 * on every edit. Supported input is numbers, + - * /, parentheses and the lowercase functions sin,
 * cos, tan and sqrt. A setup form picks degree or radian angles. evaluate scans the formula's
 * bytes once, pushing numbers onto an operand stack and operators onto an operator stack.
 * comparePrecedence decides whether the incoming operator is stacked, triggers a reduction, or
 * closes the top marker. itemStateChanged reports "error" when either stack still holds entries
 * after the final pop.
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
import javax.microedition.lcdui.TextField;

/**
 *     <p>This class evaluates the user's expression, it will show both the mathematics expression and the result.
 *This program supports basic four operators,sin, cos, tan and sqrt. The angle can be in degree and radian.</p>
 * <p>This class implements the algorithm of two stacks. One stack calls operand stack use to store operand,
 * the other calls operator stack contains operator. The algorithm is first traversal operator from left to right, if
 * it is operator we push into operator stack, if not, we push it into operand stack. if( the top operator has higher
 * precedence than current operator)   then calculate the top of two operands, and push the result of operator into stack.
 * else push the operator into operator stack.
 * </p>
 */
public final class Calculator implements CommandListener, ItemStateListener {

    /**
     * we need four kinds of commands, first is to switch between the canvas and the calculator
     * menu, second is from this menu we could go into the setUp interface, third is to return
     * this page, we could switch between radian and degree.
     */
    private Command quitCommand = new Command("Quit", Command.EXIT, 1);
    /**
     * setupCommand and numberConversionCommand are attached to calcForm, and startCommand and
     * quitCommand to setupForm, so one commandAction serves both forms.
     */
    private Command setupCommand = new Command("Set up", Command.SCREEN, 2);
    private Command startCommand = new Command("Start", Command.OK, 1);
    private Command numberConversionCommand = new Command("Number System Conversion", Command.BACK, 1);
    /**
     * this is the form of the calculator.
     */
    Form calcForm = new Form("Calculator");
    /**
     * this is the textField of the formula, user could edit this.
     */
    private TextField formulaField;
    /**
     * the text field of the result.
     */
    private TextField resultField;
    /**
     * here is the radian/classic  mode setting
     */
    private Form setupForm = new Form("Set up");
    /**
     * Index 0 ("Angle") means degree mode and index 1 means radian mode; only startCommand copies
     * the choice into radianMode.
     */
    private ChoiceGroup modeGroup;
    /**
     * this variable is for radian mode.
     */
    private boolean radianMode = true;//radian mode
    /**
     * operand stack use to store operands
     */
    private DoubleStack operandStack;
    /**
     * store operators in this stack
     */
    private DoubleStack operatorStack;


    /**
     * constructor of Calculator, initialize calcForm and setupForm.
     */
    public Calculator() {
        formulaField = new TextField("Formula:", null, 256, TextField.ANY);
        resultField = new TextField("The results:", null, 256, TextField.ANY);
        calcForm.append(formulaField);
        calcForm.append(resultField);
        calcForm.addCommand(setupCommand);
        calcForm.addCommand(numberConversionCommand);
        // Registering calcForm as its own item listener makes every edit of formulaField run
        // evaluate through itemStateChanged.
        calcForm.setCommandListener(this);
        calcForm.setItemStateListener(this);

        modeGroup = new ChoiceGroup("Mode", Choice.EXCLUSIVE);
        modeGroup.append("Angle", null);
        modeGroup.append("Radian", null);
        // Because radianMode starts true, this preselects "Radian", so the setup screen agrees
        // with the field before Start is first pressed.
        modeGroup.setSelectedIndex(1, radianMode);
        setupForm.append(modeGroup);
        setupForm.addCommand(startCommand);
        setupForm.addCommand(quitCommand);
        setupForm.setCommandListener(this);
    }

    /**
     * handle the four commands of calcForm and setupForm.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == quitCommand) {
            chen.instance.display.setCurrent(chen.instance.canvas);
        } else if (c == setupCommand) {
            chen.instance.display.setCurrent(setupForm);
        } else if (c == startCommand) {
            // The mode is read only here; leaving setupForm through Quit keeps the previous
            // radianMode even if the selection changed.
            radianMode = modeGroup.getSelectedIndex() == 1;
            //radianMode is false if 0,otherwise true.
            chen.instance.display.setCurrent(calcForm);
        } else if (c == numberConversionCommand) {
            // A new converter is built on every use and is handed calcForm.
            chen.instance.display.setCurrent(new NumberSystemConverter(calcForm).screen);
        }
    }

    /**
     * compare precedence
     *
     * @param top      operator that already in the stack
     * @param incoming next operator should go in
     * @return 1 means next operator has higher precedence and is pushed
     *         0 means next operator closes the top one ('#' with '#', or ')')
     *        -1 means top of operator has higher precedence
     */
    private static int comparePrecedence(double top, int incoming) {
        // Stacked operators are either characters or the function codes 1 to 4 (sin, cos, tan,
        // sqrt), both stored as doubles, so the top is cast back to int for the switch.
        switch ((int) top) {
            case '#':
                // The '#' pushed first meets the '#' appended at the end of the formula; returning
                // 0 tells evaluate the expression is finished.
                if (incoming == '#') {
                    return 0;
                }
                else return  1;
            case '(':
                // An open parenthesis on top shares the final rule with the function codes, which
                // fall through every case.
                break;
            case ')':
                return -1;
            case '+':
            case '-':
                // Against + - ) or '#', the stacked + or - returns -1 and is reduced first, giving
                // left-to-right order: in "5-2+1" the '+' forces 5-2=3, then 3+1=4.
                if (incoming == '*' || incoming == '/' || incoming == '('||(incoming<5)) {
                    return 1;
                }
                return -1;
            case '*':
            case '/':
                // Multiplication and division only yield to '(' and functions, so in "2*3+1" the
                // '+' forces 2*3=6 before it is stacked.
                if(incoming=='('||incoming<5){
                    return 1;
                }
                return -1;
        }
        // Reached when the top is '(' or a function code: a ')' closes it (0), and anything else
        // is stacked above it (1).
        if(incoming==')'){//parenthesis...
            return 0;
        }
        return 1;
    }

    /**
     * Evaluate formula, by using algorithm of two stacks.
     *
     * @return result of the expression.
     */
    private double evaluate() {
        // Stacks are recreated on each call, and itemStateChanged inspects them after evaluate
        // returns, so evaluate must run first.
        operandStack = new DoubleStack();
        operatorStack = new DoubleStack();
        byte[] temp = formulaField.getString().getBytes();
        int len = temp.length + 1;
        //in order to handle with the situation of a string with a single number,for example: "1513"
        //we would like to put '#' into operator stack for better understanding,so we need to increase
        //the whole bytes[] length by 1 and set last element '#'.
        if (len <= 1) {
            // An empty formula returns 0 before '#' is pushed, leaving both stacks empty, so the
            // result field shows 0.0.
            return 0;
        }
        // The extra slot holds the end sentinel, which also keeps the one-byte lookahead used
        // below inside the array.
        byte[] bytes = new byte[len];
        for (int i = 0; i < len - 1; i++) {
            bytes[i] = temp[i];
        }
        bytes[len - 1] = '#';//last, user should not have choice to add at tail, always add temporarily
        operatorStack.push('#');//in case of a single only number(no mathematic operation), in order to have enough elements for
        //comparePrecedence function
        //traversal the formulaField from left to right, if it's a number, we push it onto operand stack.
        //if it's an operation, then we see if the top of operator stack has higher precedence:
        //If it has, then we calculate the two numbers consist of this operation, and push result into stack.
        //If the coming operation has higher precedence, we simply push into stack, and go on calculating the
        //rest of formulaField.
        for (int i = 0; i < len; ) {
            int count = 0;//length of numbers
            // A number is a run of bytes above '/' and below '<', or '.'.
            for (int j = i; j < len && (bytes[j] > '/' && bytes[j] < '<' || bytes[j] == '.'); j++) {
                count++;//number consists of digits and '.'
            }
            if (count != 0) {
                double pow = bytes[i] == '.' ? 0.1 : 1;
                double num = 0;
                // Example "12.5": count is 4, and the loop stops when the next byte is '.', so pow
                // becomes 10. Then 1*10 + 2*1 + 5*0.1 gives 12.5, with '.' skipped. For "1513",
                // pow is 1000; for ".5" it stays 0.1.
                for (int j = i; bytes[j] != '.' && bytes[j + 1] != '.' && j < i + count - 1; j++) {
                    pow *= 10;
                }//pow is 10 to the power of the number of integer digits minus one.
                for (int j = i; j < i + count; j++) {
                    if (bytes[j] != '.') {
                        num = num + (bytes[j] - '0') * pow;
                        pow /= 10;
                    }
                }//get the number digit by digit from left to right.
                i += count;
                operandStack.push(num);
            } else {
                // Implicit multiplication: '*' is pushed directly, with no precedence check. Trace
                // "4(5+3)": '*' then '(' are stacked. At ')', 5+3=8 is reduced and '(' popped. At
                // '#', 4*8=32 is reduced and '#' popped, leaving both stacks empty.
                if (i > 0 && bytes[i] == '(' && (bytes[i - 1] < 'Z' && bytes[i - 1] > '/' || bytes[i - 1] == ')') &&
                        bytes[i + 1] != ')') {
                    operatorStack.push('*');//means multiplication right before a parentheses,like 4(5+3).
                }
                int letters = 0;
                // Bytes above '`' are the lowercase letters of a function name; letters stays 0 for
                // single-character operators.
                for (int j = i; j < len && bytes[j] > '`'; j++) {//count the lower case letters of sin, cos, tan, sqrt
                    letters++;
                }
                int operator = 0;
                if (letters == 0) {
                    // A single-character operator is represented by its own character code.
                    operator = bytes[i];
                } else {
                    // The codes 1 to 4 are all below 5, which is how comparePrecedence recognises
                    // a function.
                    if (bytes[i] == 's' && bytes[i + 1] == 'i' && bytes[i + 2] == 'n') {
                        operator=1;
                    }
                    if (bytes[i] == 'c' && bytes[i + 1] == 'o' && bytes[i + 2] == 's') {
                        operator=2;
                    }
                    if (bytes[i] == 't' && bytes[i + 1] == 'a' && bytes[i + 2] == 'n') {
                        operator=3;
                    }
                    if (bytes[i] == 's' && bytes[i + 1] == 'q' && bytes[i + 2] == 'r' && bytes[i + 3] == 't') {
                        operator=4;
                    }
                }//figure out which function it is, sin, cos, tan or sqrt, all in lower case.
                // There are three outcomes: stack the incoming operator, reduce stacked operators
                // first, or close the top marker.
                switch (comparePrecedence(operatorStack.peek(), operator)) {//comparePrecedence
                    case 1://the incoming operator has higher precedence
                        operatorStack.push(operator);
                        break;
                    case -1://now top has the higher precedence.
                        // Each pass pops the right operand first, then the left, then the
                        // operator, and pushes the result back.
                        while (comparePrecedence(operatorStack.peek(), operator) == -1){ //while top has higher precedence
                            double right = operandStack.pop();
                            double left = operandStack.pop();
                            operandStack.push(calculate((int) operatorStack.pop(), right, left));
                             //first popped number is right operand, second is left operand, then the operator.
                        }
                        // After reduction, the new top may match the incoming ')' or '#', and it
                        // is popped instead of pushing the incoming operator.
                        if (comparePrecedence(operatorStack.peek(), operator) == 0) {//parenthese
                            if(!radianMode){
                                applyDegreeFunction();
                            }
                            else {
                                applyRadianFunction();
                            }
                        }
                        else {
                            operatorStack.push(operator);
                        }
                        break;
                    // Example "sin(30)" in degree mode: code 1 sits on top, the ')' yields 0, and
                    // applyDegreeFunction replaces 30 with sin of 30 degrees, 0.5.
                    case 0://encounter a ')'
                        if (!radianMode) {//if Degree mode
                            applyDegreeFunction();
                        }
                        else {
                            applyRadianFunction();          //if radian mode
                        }

                        break;
                }
                // This skips the function name plus the byte after it (the '(' of "sin("), so the
                // stacked code also acts as the open parenthesis. A single-character operator
                // advances by one.
                i += letters+1;//goes to next operation.
            }
        }
        // Any operands or operators left behind are detected afterwards by itemStateChanged.
        return operandStack.pop();
    }

    /**
     * pop the top operator; if it is sin,cos,tan or sqrt, apply it to the top operand in radians.
     */
    private void applyRadianFunction(){
        // When the popped entry is '(' or '#', nothing matches, so the call simply discards that
        // marker.
        switch((int) operatorStack.pop()){
            case 1:
                operandStack.push(Math.sin(operandStack.pop()));
                break;
            case 2:
                operandStack.push(Math.cos(operandStack.pop()));
                break;
            case 3:
                operandStack.push(Math.tan(operandStack.pop()));
                break;
            case 4:
                operandStack.push(Math.sqrt(operandStack.pop()));
                break;
        }
    }

    /**
     * pop the top operator; if it is sin,cos,tan or sqrt, apply it to the top operand in degrees.
     */
    private void applyDegreeFunction() {
        switch ((int) operatorStack.pop()) {
            case 1:
                operandStack.push(Math.sin(Math.toRadians(operandStack.pop())));
                break;
            case 2:
                operandStack.push(Math.cos(Math.toRadians(operandStack.pop())));
                break;
            case 3:
                operandStack.push(Math.tan(Math.toRadians(operandStack.pop())));
                break;
            case 4:
                // Square root takes no angle, so it matches the radian version.
                operandStack.push(Math.sqrt(operandStack.pop()));
                break;
        }
    }

    /**
     * apply an operator to two operands.
     * @param operator the operator character
     * @param right right operand
     * @param left left operand
     * @return result of the operation, 0 for an unknown operator
     */
    private double calculate(int operator,double right,double left){
        // An operator outside the four cases yields 0. Division by zero follows Java double rules
        // and gives Infinity or NaN.
        double result = 0;
        switch (operator) {
            case '+':
                result = left + right;
                break;
            case '-':
                result = left - right;
                break;
            case '*':
                result = left * right;
                break;
            case '/':
                // The operand order matters here: for "8/2", right is 2 and left is 8, giving 4.
                result = left / right;
                break;
        }
        return result;
    }

    /**
     * evaluate the formula whenever it changes.
     */
    public final void itemStateChanged(Item item) {
        if (item == formulaField) {
            // The result is written first and then overwritten if anything remains. In "(1+2", the
            // '#' reduces 1+2 but stacks above '(', so the operator stack is not empty and "error"
            // is shown.
            resultField.setString(String.valueOf(evaluate()));
            if (!operandStack.isEmpty() || !operatorStack.isEmpty()) {
                resultField.setString("error");
            }
        }
    }



}
