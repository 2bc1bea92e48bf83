// Stand-in for Google Maps' Marker: a marker on the map, known by identity.
package com.google.android.gms.maps.model;

public final class Marker {
}
