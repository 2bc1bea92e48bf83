// Stand-in for the maps plugin's tile position (pigeon PlatformPoint).
package maps;

public final class TileCoordinate {
    public final long x;
    public final long y;

    public TileCoordinate(long x, long y) {
        this.x = x;
        this.y = y;
    }
}
