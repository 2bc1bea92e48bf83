/*
 * Rebuilds ParcelableAuthInfo from a safe-parcel: after the object header, each field header is
 * read and dispatched by its id until the read position reaches the object's end, and the
 * collected values then pick a constructor.
 */
package auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * ParcelableAuthInfo's creator (kind 7): reads back fields 1 to 3 and skips any other field.
 */
public final class AuthParcelCreator implements Parcelable.Creator<ParcelableAuthInfo> {
    public AuthParcelCreator(int kind) {
    }

    @Override
    public ParcelableAuthInfo createFromParcel(Parcel in) {
        // The end offset of this object bounds the loop, so nothing past it in the parcel is read
        // as a field.
        int end = SafeParcelReader.validateObjectHeader(in);
        String id = null;
        String email = null;
        boolean verified = false;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: id = SafeParcelReader.createString(in, header); break;
                case 2: email = SafeParcelReader.createString(in, header); break;
                case 3: verified = SafeParcelReader.readBoolean(in, header); break;
                // Unknown ids are skipped by their encoded length, so an extra field does not
                // break reading.
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // Without id and email it was written by the status-only constructor.
        return id == null && email == null ? new ParcelableAuthInfo(verified) : new ParcelableAuthInfo(id, email, verified);
    }

    @Override
    public ParcelableAuthInfo[] newArray(int size) {
        return new ParcelableAuthInfo[size];
    }
}
