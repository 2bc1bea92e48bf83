package app.dispatch2;

import java.util.Map;

/**
 * A text field's configuration: its autofill entry (key and current value), and for a group the
 * fields in it. autofill and fields may be null.
 */
public final class AutofillNode {
    public final Map.Entry<String, AutofillText> autofill;
    public final AutofillNode[] fields;

    public AutofillNode(Map.Entry<String, AutofillText> autofill, AutofillNode[] fields) {
        this.autofill = autofill;
        this.fields = fields;
    }
}
