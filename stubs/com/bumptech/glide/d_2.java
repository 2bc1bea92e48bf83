// Stand-in for a shrunk class of static helpers that several libraries' code was merged into.
package com.bumptech.glide;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 {
    // atomicfu's atomic(Boolean).
    public static AtomicBoolean b(boolean initial) {
        return new AtomicBoolean(initial);
    }

    // The auth plugin's exception conversion: a Firebase Auth code such as ERROR_INVALID_EMAIL
    // becomes invalid-email; anything else is "unknown" with its message.
    public static authplugin.AuthException L(Exception e) {
        if (e instanceof auth.AuthException) {
            String code = ((auth.AuthException) e).errorCode.replaceFirst("^ERROR_", "");
            return new authplugin.AuthException(code.toLowerCase(java.util.Locale.ROOT).replace('_', '-'), e.getMessage(), null);
        }
        return new authplugin.AuthException("unknown", e == null ? "An unknown error occurred." : e.getMessage(), null);
    }

    // CameraX's surfaceRotationToDegrees: a Surface.ROTATION_* value in degrees.
    public static int N(int rotation) {
        if (rotation < 0 || rotation > 3) throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        return rotation * 90;
    }

    // CameraX's CameraIdentifier.create: the identifier of one camera id.
    public static camera.CameraIdentifier g(String cameraId, cameraimpl.CompatId compatId, Object unused) {
        return new camera.CameraIdentifier(new java.util.ArrayList<>(java.util.List.of(cameraId)), compatId);
    }
}
