// Stand-in for the maps plugin's marker tap listener.
package mapevents;

import markers.MarkerItem;
import markers.MarkerListener;

public interface ClickListener extends MarkerListener {
    void onMarkerTapped(MarkerItem item);
}
