// Stand-in for AndroidX's EmojiTextViewHelper: the text view it serves.
package textviews;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
