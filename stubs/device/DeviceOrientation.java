// Stand-in for Flutter's PlatformChannel.DeviceOrientation.
package device;

public enum DeviceOrientation {
    PORTRAIT_UP,
    PORTRAIT_DOWN,
    LANDSCAPE_LEFT,
    LANDSCAPE_RIGHT
}
