/*
 * The title and rows of a list screen.
 */
package unnamed;

public final class OptionList {
    String title;
    String[] items;
    int itemCount;

    public OptionList(String title) {
        this.title = title;
    }
}
