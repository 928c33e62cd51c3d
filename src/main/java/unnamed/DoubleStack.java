/*
 * A stack of doubles for the calculator. An empty stack answers 0 to pop and peek.
 */
package unnamed;

public final class DoubleStack {
    private double[] data = new double[16];
    private int size;

    public final void push(double value) {
        if (size == data.length) {
            double[] bigger = new double[size * 2];
            System.arraycopy(data, 0, bigger, 0, size);
            data = bigger;
        }
        data[size++] = value;
    }

    public final double pop() {
        return size == 0 ? 0 : data[--size];
    }

    public final double peek() {
        return size == 0 ? 0 : data[size - 1];
    }

    public final boolean isEmpty() {
        return size == 0;
    }
}
