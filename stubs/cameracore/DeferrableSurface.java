// Stand-in for CameraX's DeferrableSurface: counts live surfaces; terminates once closed and
// unused, and then its termination task (DispatchTask kind 23) logs the counts.
package cameracore;

import android.util.Log;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch.DispatchTask;

public class DeferrableSurface {
    public static final AtomicInteger activeCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public final SettableFuture<Object> terminationFuture = SettableFuture.create();
    public boolean closed;
    public int useCount;

    public DeferrableSurface() {
        // Counts and logs on every creation; CameraX does this only with debug logging on.
        logCounts(activeCount.incrementAndGet(), totalCount.incrementAndGet(), "Surface created");
        terminationFuture.addListener(new DispatchTask(23, this, Log.getStackTraceString(new Exception())),
                MoreExecutors.directExecutor());
    }

    public void close() {
        synchronized (lock) {
            if (closed) return;
            closed = true;
            if (useCount == 0) terminationFuture.set(null);
        }
    }

    public void logCounts(int active, int total, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + "}");
    }
}
