// Stand-in for the maps plugin's tile result chain. Kind 7 passes the reply on to the ReplyAdapter
// it wraps; kind 8 completes its TileRequest, with no tile after an error.
package support;

import android.util.Log;

import maps.TileRequest;

public final class ReplyAdapter {
    public final Object target;
    public final int kind;

    public ReplyAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void success(Object value) {
        if (kind == 7) {
            ((ReplyAdapter) target).success(value);
            return;
        }
        TileRequest request = (TileRequest) target;
        request.tile = value;
        request.done.countDown();
    }

    public void error(String code, String message, Object details) {
        if (kind == 7) {
            ((ReplyAdapter) target).error(code, message, details);
            return;
        }
        Log.e("TileProviderController", "Can't get tile: " + code + " " + message);
        success(null);
    }
}
