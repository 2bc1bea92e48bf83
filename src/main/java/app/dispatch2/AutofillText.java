package app.dispatch2;

/**
 * An editing value: the text and the range from rangeStart to rangeEnd within it.
 */
public final class AutofillText {
    public final String text;
    public final int rangeStart;
    public final int rangeEnd;

    public AutofillText(String text, int rangeStart, int rangeEnd) {
        this.text = text;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }
}
