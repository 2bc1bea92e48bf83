// Stand-in for CameraX's ListFuture: holds the completer of the future it builds.
package futures;

import concurrent.FutureCompleter;

public class FutureHolder {
    public FutureCompleter completer;
}
