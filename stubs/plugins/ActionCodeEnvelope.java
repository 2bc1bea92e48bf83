// Stand-in for Firebase Auth's ActionCodeResult: the operation number and its info.
package plugins;

import actioncode.ActionCodeData;

public final class ActionCodeEnvelope {
    public final int operation;
    public final ActionCodeData data;

    public ActionCodeEnvelope(int operation, ActionCodeData data) {
        this.operation = operation;
        this.data = data;
    }
}
