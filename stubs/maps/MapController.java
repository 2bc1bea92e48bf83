// Stand-in for the maps plugin's map controller: its marker listener and marker manager.
package maps;

import markers.MarkerListener;
import markers.MarkerManager;

public final class MapController {
    public MarkerListener markerListener;
    public final MarkerManager markerManager = new MarkerManager();
}
