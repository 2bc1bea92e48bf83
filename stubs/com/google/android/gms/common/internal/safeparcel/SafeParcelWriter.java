// Stand-in for Play services' SafeParcelWriter: each field is a header (id and size) then its value;
// an object is one such field with id 0x4F45 around its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelWriter {
    static final int OBJECT_HEADER = 0x4F45;

    // Long form: id with 0xFFFF in the top half, then the size, patched when the field ends.
    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void finish(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel out) {
        return begin(out, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel out, int start) {
        finish(out, start);
    }

    // A null value is left out unless writeNull, which writes an empty field.
    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) out.writeInt(id);
            return;
        }
        int start = begin(out, id);
        out.writeString(value);
        finish(out, start);
    }

    // Short form: size 4 in the top half of the header.
    public static void writeBoolean(Parcel out, int id, boolean value) {
        out.writeInt(4 << 16 | id);
        out.writeInt(value ? 1 : 0);
    }
}
