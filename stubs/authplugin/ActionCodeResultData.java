// Stand-in for the auth plugin's action code result: its operation and info.
package authplugin;

public final class ActionCodeResultData {
    public final ActionCodeType operation;
    public final ActionCodeInfo data;

    public ActionCodeResultData(ActionCodeType operation, ActionCodeInfo data) {
        this.operation = operation;
        this.data = data;
    }
}
