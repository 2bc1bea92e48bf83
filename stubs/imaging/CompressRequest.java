// Stand-in for the image-compress plugin's result handler: the method call and the channel result
// it answers; the reply is posted to the main thread (DispatchTask kind 17).
package imaging;

import android.os.Handler;
import android.os.Looper;

import aa.MethodResult;
import app.dispatch.DispatchTask;
import o7.MethodCall;

public final class CompressRequest {
    public final MethodCall call;
    public final MethodResult delegate;

    public CompressRequest(MethodCall call, MethodResult delegate) {
        this.call = call;
        this.delegate = delegate;
    }

    public void success(Object value) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(17, this, value));
    }
}
