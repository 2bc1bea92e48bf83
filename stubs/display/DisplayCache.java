// Stand-in for CameraX's DisplayInfoManager: keeps the default display (cachedInfo) and its size
// (cachedDetails) until a display is added, changed or removed.
package display;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import app.scanner.DisplayChangeListener;

public final class DisplayCache {
    public final Object lock = new Object();
    public Object cachedInfo;
    public Object cachedDetails;
    private final DisplayManager displayManager;

    public DisplayCache(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(new DisplayChangeListener(this, 1), new Handler(Looper.getMainLooper()));
    }

    public Display c() {
        synchronized (lock) {
            if (cachedInfo == null) {
                // Always takes the default display, whereas CameraX's DisplayInfoManager picks the
                // display with the largest size.
                Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
                Point size = new Point();
                display.getRealSize(size);
                cachedInfo = display;
                cachedDetails = size;
            }
            return (Display) cachedInfo;
        }
    }
}
