// Stand-in for the maps plugin's tile position (pigeon PlatformPoint).
package maps;

public final class TileCoordinate {
    public TileCoordinate(long x, long y) {}
}
