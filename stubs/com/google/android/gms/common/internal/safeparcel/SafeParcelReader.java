// Stand-in for Play services' SafeParcelReader: reads back what SafeParcelWriter wrote.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelReader {
    public static int readHeader(Parcel in) {
        return in.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel in, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
    }

    // Returns the position where the object's fields end.
    public static int validateObjectHeader(Parcel in) {
        int header = readHeader(in);
        int size = readSize(in, header);
        // Unlike Play services, there is no check that the size stays within the parcel.
        if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) throw new IllegalArgumentException("Expected object header");
        return in.dataPosition() + size;
    }

    public static String createString(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        if (size == 0) return null;
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static boolean readBoolean(Parcel in, int header) {
        // Play services throws ParseException unless this size is 4, but this stub ignores the
        // size.
        readSize(in, header);
        return in.readInt() != 0;
    }

    public static void skipUnknownField(Parcel in, int header) {
        int size = readSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) throw new IllegalArgumentException("Overread allowed size end=" + end);
    }
}
