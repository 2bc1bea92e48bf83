package app.stream;

import app.session.SessionHandle;

/** Holds the session currently open, if any. */
public final class SessionSource {
    public SessionHandle current;

    public SessionHandle session() {
        return current;
    }
}
