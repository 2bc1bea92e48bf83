/*
 * Receives a single Status from a completed call.
 */
package auth.bridge;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatus(Status status);
}
