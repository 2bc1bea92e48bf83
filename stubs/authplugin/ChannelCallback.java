// Stand-in for a shrunk callback class shared by several libraries: its kind selects its role; target is what it serves.
package authplugin;

public class ChannelCallback implements concurrent.FutureResolver {
    public final Object target;
    public final int kind;

    public ChannelCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 6: CameraX's repository deinit; the repository keeps the completer for its last release.
    @Override
    public Object attachCompleter(concurrent.FutureCompleter completer) {
        ((camerainternal.CameraRepository) target).releaseCompleter = completer;
        return "CameraRepository-deinit";
    }
}
