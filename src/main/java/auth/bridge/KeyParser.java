package auth.bridge;

import parsing.ParsedKey;

/**
 * Splits an email at its last '@'; without one the whole text is the local part and the domain is null.
 */
public final class KeyParser {
    public static ParsedKey parse(String email) {
        int at = email.lastIndexOf('@');
        return at < 0 ? new ParsedKey(email, null) : new ParsedKey(email.substring(0, at), email.substring(at + 1));
    }
}
