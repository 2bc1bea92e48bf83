// Stand-in for a shrunk callback class shared by several libraries: target is what it serves.
package authplugin;

public class ChannelCallback implements concurrent.FutureResolver {
    public final Object target;

    public ChannelCallback(Object target, int kind) {
        this.target = target;
    }

    // Kind 6: CameraX's repository deinit; the repository keeps the completer for its last release.
    @Override
    public Object attachCompleter(concurrent.FutureCompleter completer) {
        ((camerainternal.CameraRepository) target).releaseCompleter = completer;
        return "CameraRepository-deinit";
    }
}
