// Stand-in for Firebase's Deferred.DeferredHandler: waits for a deferred provider to be set.
package deferred;

public interface PendingHandler {
}
