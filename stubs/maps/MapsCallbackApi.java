// Stand-in for the maps plugin's pigeon MapsCallbackApi: the messenger and channel suffix its calls
// go out on.
package maps;

import codecs.Codecs;

public final class MapsCallbackApi {
    public static final Codecs codec = Codecs.standard();
    public final r.BinaryMessenger messenger;
    public final String channelSuffix;

    public MapsCallbackApi(r.BinaryMessenger messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }
}
