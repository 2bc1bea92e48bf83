// Stand-in for Google Maps' GoogleMap: the marker click listener it calls when a marker is tapped.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
