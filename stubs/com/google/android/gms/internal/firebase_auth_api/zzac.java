// Stand-in for Firebase Auth's string helper: null becomes "".
package com.google.android.gms.internal.firebase_auth_api;

public final class zzac {
    public static String zzb(String string) {
        return string == null ? "" : string;
    }
}
