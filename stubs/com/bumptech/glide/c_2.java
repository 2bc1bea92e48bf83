// Stand-in for a shrunk class of static helpers that several libraries' code was merged into.
package com.bumptech.glide;

public final class c_2 {
    // Tink's Bytes.concat of two arrays.
    public static byte[] w(byte[] first, byte[] second) {
        byte[] out = java.util.Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    // The name a device orientation is sent to Dart under.
    public static String p0(device.DeviceOrientation orientation) {
        return orientation.name();
    }
}
