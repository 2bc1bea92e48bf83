// Stand-in for Flutter's InputConnectionAdaptor: the input method's connection; its batch edits reach its
// editing state.
package input;

import io.flutter.plugin.editing.ListenableEditingState;

public class BatchEditConnection {
    private final ListenableEditingState editable;

    public BatchEditConnection(ListenableEditingState editable) {
        this.editable = editable;
    }

    public void beginBatchEdit() {
        editable.beginBatchEdit();
    }

    public void endBatchEdit() {
        editable.endBatchEdit();
    }
}
