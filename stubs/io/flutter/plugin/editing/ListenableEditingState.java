// Stand-in for Flutter's ListenableEditingState: the editable text of a text input. Its listeners are told
// once per change, or once when the outermost batch edit ends.
package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;

import app.dispatch2.AutofillText;

public class ListenableEditingState extends SpannableStringBuilder {
    public interface Listener {
        void onEditingStateChanged(ListenableEditingState state);
    }

    private final ArrayList<Listener> listeners = new ArrayList<>();
    private int batchDepth;
    private boolean changed;

    public ListenableEditingState(AutofillText initial, View view) {
        if (initial != null) f(initial);
    }

    public void a(Listener listener) {
        listeners.add(listener);
    }

    public void e(Listener listener) {
        listeners.remove(listener);
    }

    // Takes the framework's text and selects its range, as one change.
    public void f(AutofillText state) {
        beginBatchEdit();
        replace(0, length(), state.text);
        Selection.setSelection(this, state.rangeStart, state.rangeEnd);
        endBatchEdit();
    }

    public void beginBatchEdit() {
        batchDepth++;
    }

    public void endBatchEdit() {
        if (--batchDepth == 0 && changed) {
            changed = false;
            for (Listener listener : new ArrayList<>(listeners)) listener.onEditingStateChanged(this);
        }
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence text, int textStart, int textEnd) {
        beginBatchEdit();
        super.replace(start, end, text, textStart, textEnd);
        changed = true;
        endBatchEdit();
        return this;
    }
}
