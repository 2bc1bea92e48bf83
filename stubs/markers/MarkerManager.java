// Stand-in for the maps plugin's marker manager: the item behind each marker on the map.
package markers;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

public final class MarkerManager {
    public final HashMap<Marker, MarkerItem> items = new HashMap<>();
}
