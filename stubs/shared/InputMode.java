// Stand-in for Flutter's TextInputPlugin.InputTarget: the kind of client text input serves, and its id.
package shared;

import io.flutter.plugin.editing.i_2;

public final class InputMode {
    public final i_2 type;
    public final int id;

    public InputMode(i_2 type, int id) {
        this.type = type;
        this.id = id;
    }
}
