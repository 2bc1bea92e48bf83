// Stand-in for a shrunk class of static helpers that several libraries' code was merged into.
package a;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 {
    // Trace section name, cut to the platform's 127-character limit.
    public static String M(String name) {
        return name.length() > 127 ? name.substring(0, 127) : name;
    }

    // CameraX's ImageProxy.toBitmap: an ARGB copy of the frame's image.
    public static android.graphics.Bitmap h(camera.CameraState frame) {
        return frame.t().copy(android.graphics.Bitmap.Config.ARGB_8888, true);
    }

    // DataStore's edit: runs one step on the store's editor and commits it.
    public static boolean l(SharedPreferences store, Function1<? super SharedPreferences.Editor, Unit> step) {
        SharedPreferences.Editor editor = store.edit();
        step.invoke(editor);
        return editor.commit();
    }
}
