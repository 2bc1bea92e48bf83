// Stand-in for Flutter's PluginRegistry.RequestPermissionsResultListener.
package channel;

public interface PermissionResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
