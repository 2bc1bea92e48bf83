// The scanner's device orientation listener: an OrientationEventListener that has its handler
// re-check the display orientation on each sensor change.
package camera;

import android.content.Context;
import android.view.OrientationEventListener;

import app.scanner.OrientationHandler;

public class RotationListener extends OrientationEventListener {
    private final OrientationHandler owner;

    public RotationListener(OrientationHandler owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        owner.updateOrientation();
    }
}
