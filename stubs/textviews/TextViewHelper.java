// Stand-in for AndroidX's EmojiTextViewHelper.
package textviews;

import android.widget.TextView;

public final class TextViewHelper {
    public TextViewHelper(TextView view) {}
}
