// Stand-in for the maps plugin's marker listener type.
package markers;

public interface MarkerListener {
}
