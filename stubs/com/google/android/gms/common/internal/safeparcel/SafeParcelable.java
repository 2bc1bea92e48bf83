// Stand-in for Play services' SafeParcelable: a Parcelable written field by field with SafeParcelWriter.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {}
