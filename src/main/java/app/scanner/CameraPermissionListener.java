package app.scanner;

import android.content.pm.PackageManager;

import app.secure.adapter.Invocable;

import channel.PermissionResultListener;

/**
 * Handler class that defines the camera permission listener.  If the listener receives a response
 * from a permission request, it will reply to the initial request with either an error message or
 * a null message, indicating that the permission request succeeded.
 */
public final class CameraPermissionListener implements PermissionResultListener
{
  public boolean permissionRequested;
  public final ErrorCallback callback;
  public final Invocable permissionCallback;

  public CameraPermissionListener(
      ErrorCallback callback, Invocable permissionCallback) {
    this.callback = callback;
    this.permissionCallback = permissionCallback;
  }

  @Override
  public final boolean onRequestPermissionsResult(
      final int requestCode, final String[] permissions, final int[] grantResults)
  {
    // Handles only request code 1926, and only once. Other codes and repeat results return false,
    // leaving them to other listeners.
    if (this.permissionRequested || requestCode != 1926) {
      return false;
    }

    this.permissionRequested = true;
    // Receives true whenever any result came back, whether or not it was granted.
    this.permissionCallback.invoke(grantResults.length != 0);

    // 0 is PERMISSION_GRANTED; only the first result is checked.
    if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      // The user did not explicitly grant the permission.
      this.callback.onError2("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED");
      return true;
    } else {
      // Report to the app that permission was granted.
      this.callback.onError2(null);
      return true;
    }
  }
}
