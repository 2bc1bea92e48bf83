// Stand-in for CameraX's FutureChain: keeps the completer of the future it wraps.
package chain;

import concurrent.FutureCompleter;

public class FutureChain {
    public FutureCompleter resultCompleter;
}
