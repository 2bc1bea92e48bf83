// Stand-in for Flutter's TextInputPlugin: the text input state of one view, in the fields its callers use.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.dispatch2.AutofillNode;
import app.dispatch2.AutofillText;
import shared.InputMode;

public class TextInputPlugin implements ListenableEditingState.Listener {
    public final View a;
    public final InputMethodManager b;
    public final AutofillManager c;
    public InputMode e = new InputMode(i_2.NO_TARGET, 0);
    public AutofillNode f;
    public SparseArray<AutofillNode> g;
    public ListenableEditingState h;
    // Restart input on the next editing state.
    public boolean i;
    public InputConnection j;
    public Rect m;
    // The last editing state the framework set.
    public AutofillText o;
    // Whether a platform view's input connection is locked.
    public boolean p;

    public TextInputPlugin(View view) {
        a = view;
        b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        c = view.getContext().getSystemService(AutofillManager.class);
        h = new ListenableEditingState(null, view);
        h.a(this);
    }

    // Tells autofill that the current field is left.
    public void d() {
        if (c != null && f != null && f.autofill != null) c.notifyViewExited(a, f.autofill.getKey().hashCode());
    }

    // The current field's new text goes to autofill.
    @Override
    public void onEditingStateChanged(ListenableEditingState state) {
        if (c != null && g != null && f.autofill != null) {
            c.notifyValueChanged(a, f.autofill.getKey().hashCode(), AutofillValue.forText(state.toString()));
        }
    }
}
