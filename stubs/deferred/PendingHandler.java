// Stand-in for Firebase's Deferred.DeferredHandler: is handed the provider once a deferred one is set.
package deferred;

public interface PendingHandler {
    void handle(javax.inject.Provider provider);
}
