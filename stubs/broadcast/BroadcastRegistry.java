// Stand-in for LocalBroadcastManager: in-process receivers by receiver and by action; callers update
// both maps under the receivers lock. sendBroadcastSync delivers at once.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastRegistry {
    private static BroadcastRegistry instance;

    private final Context context;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverEntry>> actions = new HashMap<>();

    private BroadcastRegistry(Context context) {
        this.context = context;
    }

    // One registry per application.
    public static synchronized BroadcastRegistry getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new BroadcastRegistry(app);
        return instance;
    }

    // False when no receiver takes the action; a receiver unregistered meanwhile is skipped.
    public boolean sendBroadcastSync(Intent intent) {
        ArrayList<ReceiverEntry> targets;
        synchronized (receivers) {
            ArrayList<ReceiverEntry> entries = actions.get(intent.getAction());
            if (entries == null) return false;
            targets = new ArrayList<>(entries);
        }
        for (ReceiverEntry entry : targets) {
            if (!entry.dead) entry.receiver.onReceive(context, intent);
        }
        return true;
    }
}
