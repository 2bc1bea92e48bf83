/*
 * Holds a use case's camera setup: the graph factory, the state adapter, the session config
 * adapter and the lazy creation result. Equality and hash code use only the two adapters, so
 * configs that differ only in factory or lazy result compare equal.
 */
package app.camera.session;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import app.callback.GraphStateToCameraStateAdapter;
import app.callback.SessionConfigAdapter;

import kotlin.Lazy;

public final class UseCaseCameraConfig {
    public final Lazy lazyCreationResult;
    public final GraphStateToCameraStateAdapter stateAdapter;
    public final SessionConfigAdapter sessionConfigAdapter;
    public final Function1<Object, Object> cameraGraphFactory;

    public UseCaseCameraConfig(Function1<Object, Object> cameraGraphFactory, GraphStateToCameraStateAdapter stateAdapter,
            SessionConfigAdapter sessionConfigAdapter, Lazy lazyCreationResult) {
        // getClass() throws NullPointerException for a null factory; the other arguments are
        // stored without checks.
        cameraGraphFactory.getClass();
        this.cameraGraphFactory = cameraGraphFactory;
        this.stateAdapter = stateAdapter;
        this.sessionConfigAdapter = sessionConfigAdapter;
        this.lazyCreationResult = lazyCreationResult;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Only the exact class matches; a null argument yields a null class and so returns
            // false.
            Class<?> oClass = o != null ? o.getClass() : null;
            if (!UseCaseCameraConfig.class.equals(oClass)) {
                return false;
            }
            Objects.requireNonNull(o);
            UseCaseCameraConfig other = (UseCaseCameraConfig) o;
            if (!this.sessionConfigAdapter.equals(other.sessionConfigAdapter)) {
                return false;
            }
            if (!this.stateAdapter.equals(other.stateAdapter)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (a*31 + s)*31, where a and s are the two adapters' hashes, so 2 and 5 give
        // (62 + 5) * 31 = 2077; it agrees with equals because both use only the adapters.
        int i = this.sessionConfigAdapter.hashCode() * 31;
        return (this.stateAdapter.hashCode() + i) * 31;
    }

    @Override
    public final String toString() {
        return "UseCaseCameraConfig(cameraGraphFactory=" + this.cameraGraphFactory + ", graphStateToCameraStateAdapter=" + this.stateAdapter + ", sessionConfigAdapter=" + this.sessionConfigAdapter + ", sessionProcessor=null, lazyCreationResult=" + this.lazyCreationResult + ")";
    }
}
