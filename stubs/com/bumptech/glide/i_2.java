// Stand-in for a shrunk class of static helpers that several libraries' code was merged into.
package com.bumptech.glide;

import java.security.GeneralSecurityException;

public final class i_2 {
    // Tink's failure for a value it cannot handle: the message followed by the value.
    public static void n(Object value, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + value);
    }
}
