// Stand-in for the auth plugin's shared callback: one object whose kind selects its role; target is what it serves.
package authplugin;

public class ChannelCallback {
    public final Object target;
    public final int kind;

    public ChannelCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
