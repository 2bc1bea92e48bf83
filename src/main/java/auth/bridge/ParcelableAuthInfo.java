/*
 * Holds a provider id, an email and a verified flag, and writes them to a Parcel in the
 * safe-parcelable layout as fields 1 to 3. The key parsed from the email stays in memory only and
 * is never written.
 */
package auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import parsing.ParsedKey;

public final class ParcelableAuthInfo implements SafeParcelable{
    public static final Parcelable.Creator<ParcelableAuthInfo> CREATOR=new AuthParcelCreator(7);

    public final String providerId;

    public final String email;

    public final boolean verified;

    public final ParsedKey key;

    /**
     * Both strings must be non-null and non-empty or checkNotEmpty throws; the key is parsed from
     * the email at construction.
     */
    public ParcelableAuthInfo(String id, String email, boolean verified) {
        Preconditions.checkNotEmpty(id);
        Preconditions.checkNotEmpty(email);
        providerId = id;
        this.email = email;
        key = KeyParser.parse(this.email);
        this.verified = verified;
    }

    /**
     * Status-only form: strings and key stay null, and writeToParcel then omits fields 1 and 2,
     * since null strings are not written.
     */
    public ParcelableAuthInfo(boolean status) {
        verified = status;
        email = null;
        providerId = null;
        key = null;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginMessagePosition = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, providerId, false);
        SafeParcelWriter.writeString(out, 2, email, false);
        SafeParcelWriter.writeBoolean(out, 3, verified);
        SafeParcelWriter.finishObjectHeader(out, beginMessagePosition);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
