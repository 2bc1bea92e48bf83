// Stand-in for Google Maps' GroundOverlayOptions: keeps what each call set. A position given only
// a width leaves the height at -1, to follow the image's aspect ratio.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    private float zIndex, transparency, bearing, width, height = -1, anchorU = 0.5f, anchorV = 0.5f;
    private boolean clickable, visible = true;
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private LatLng location;

    public GroundOverlayOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    /**
     * Play services rejects a transparency outside 0 to 1, but this stub takes any value.
     */
    public GroundOverlayOptions transparency(float transparency) { this.transparency = transparency; return this; }
    public GroundOverlayOptions bearing(float bearing) { this.bearing = bearing; return this; }
    public GroundOverlayOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public GroundOverlayOptions image(BitmapDescriptor image) { this.image = image; return this; }
    public GroundOverlayOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public GroundOverlayOptions visible(boolean visible) { this.visible = visible; return this; }
    /**
     * Play services throws IllegalStateException if a position was already set here, or in
     * position after bounds were set; this stub keeps both.
     */
    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) { this.bounds = bounds; return this; }
    public GroundOverlayOptions position(LatLng location, float width) { return position(location, width, -1); }

    public GroundOverlayOptions position(LatLng location, float width, float height) {
        this.location = location;
        this.width = width;
        this.height = height;
        return this;
    }

    public float getZIndex() { return zIndex; }
    public float getTransparency() { return transparency; }
    public float getBearing() { return bearing; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public boolean isClickable() { return clickable; }
    public boolean isVisible() { return visible; }
    public BitmapDescriptor getImage() { return image; }
    public LatLngBounds getBounds() { return bounds; }
    public LatLng getLocation() { return location; }
}
