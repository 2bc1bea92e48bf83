// Stand-in for the maps plugin's marker item: the marker id the Dart side knows.
package markers;

public final class MarkerItem {
    public final String markerId;

    public MarkerItem(String markerId) {
        this.markerId = markerId;
    }
}
