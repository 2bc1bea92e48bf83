// Stand-in for emoji2's SpannableBuilder: editable text that the emoji processor builds as its own.
package text;

import android.text.SpannableStringBuilder;

public class SpannedText extends SpannableStringBuilder {}
