package app.scanner;

/**
 * Single-method callback; CameraPermissionListener passes it an error code string, or null when
 * the permission was granted.
 */
public interface ErrorCallback {
  void onError2(String error);
}
