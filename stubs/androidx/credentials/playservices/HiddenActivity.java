// Stand-in for the credentials library's hidden activity; only its static counter is read.
package androidx.credentials.playservices;

import android.app.Activity;

public class HiddenActivity extends Activity {
    public static int c;
}
