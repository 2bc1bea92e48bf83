// Stand-in for Firebase Auth's verify-assertion request: the provider and token a browser sign-in
// sends back, carried as a parcel.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class zzajg implements SafeParcelable {
    public static final Parcelable.Creator<zzajg> CREATOR = new Parcelable.Creator<zzajg>() {
        @Override public zzajg createFromParcel(Parcel in) {
            return new zzajg(in.readString(), in.readString());
        }

        @Override public zzajg[] newArray(int size) {
            return new zzajg[size];
        }
    };

    public final String providerId;
    public final String token;
    public boolean returnSecureToken;

    public zzajg(String providerId, String token) {
        this.providerId = providerId;
        this.token = token;
    }

    // Sets whether a secure token is asked for; returns this request.
    public zzajg zzc(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
        return this;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(providerId);
        out.writeString(token);
    }

    @Override public int describeContents() {
        return 0;
    }
}
