// Stand-in for Kotlin's text helpers (a shrunk class of static functions).
package text;

public final class StringUtils {
    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }
}
