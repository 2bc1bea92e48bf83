// Stand-in for the maps plugin's tile provider controller: the overlay id and the callback API.
package maps;

public final class TileOverlayOwner {
    public final MapsCallbackApi callbackApi;
    public final String overlayId;

    public TileOverlayOwner(MapsCallbackApi callbackApi, String overlayId) {
        this.callbackApi = callbackApi;
        this.overlayId = overlayId;
    }
}
