// Stand-in for Play services' SafeParcelableSerializer: a parcelable carried in an intent extra as its
// marshalled parcel bytes.
package com.google.android.gms.common.internal.safeparcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelableSerializer {
    public static void serializeToIntentExtra(SafeParcelable value, Intent intent, String name) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        intent.putExtra(name, parcel.marshall());
        parcel.recycle();
    }

    // Null when the intent has no such extra.
    public static <T extends SafeParcelable> T deserializeFromIntentExtra(Intent intent, String name, Parcelable.Creator<T> creator) {
        byte[] bytes = intent.getByteArrayExtra(name);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        T value = creator.createFromParcel(parcel);
        parcel.recycle();
        return value;
    }
}
