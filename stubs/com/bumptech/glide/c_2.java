// Stand-in for a shrunk class of static helpers that several libraries' code was merged into.
package com.bumptech.glide;

public final class c_2 {
    // The name a device orientation is sent to Dart under.
    public static String p0(device.DeviceOrientation orientation) {
        return orientation.name();
    }
}
