// Stand-in for the maps plugin's marker item.
package markers;

public final class MarkerItem {
    public MarkerItem(String markerId) {}
}
