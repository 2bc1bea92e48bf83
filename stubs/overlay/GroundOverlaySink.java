// Stand-in for the maps plugin's ground overlay sink: the options a ground overlay is built from.
package overlay;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GroundOverlaySink {
    void setZIndex(float zIndex);

    void setTransparency(float transparency);

    void setAnchor(float u, float v);

    void setImage(BitmapDescriptor image);

    void setPositionFromBounds(LatLngBounds bounds);

    void setPosition(LatLng position, Float width, Float height);

    void setClickable(boolean clickable);

    void setVisible(boolean visible);

    void setBearing(float bearing);
}
