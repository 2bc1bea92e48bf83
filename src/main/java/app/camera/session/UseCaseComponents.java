/*
 * Sets up a use case's components as twelve sources, each a SwitchingSource wrapped by
 * Memoizer.memoize. Each source receives the session provider, the app component, this object and
 * an index from 0 to 11 that selects what it provides. Because this is passed while the
 * constructor is still running, a source that read another field during construction would find
 * the later fields still null.
 */
package app.camera.session;

import app.component.SwitchingSource;
import app.scoping.MemoizedSource;
import app.scoping.Memoizer;

public final class UseCaseComponents {
    public final MemoizedSource provider1;
    public final MemoizedSource provider2;
    public final MemoizedSource provider7;
    public final MemoizedSource provider8;
    public final MemoizedSource provider6;
    public final MemoizedSource provider9;
    public final MemoizedSource provider5;
    public final MemoizedSource provider11;
    public final MemoizedSource provider10;
    public final MemoizedSource provider4;
    public final MemoizedSource provider3;
    public final MemoizedSource provider0;
    public final UseCaseCameraConfig useCaseConfig;

    public UseCaseComponents(SessionProvider sessionProvider, AppComponent appComponent, UseCaseCameraConfig cameraConfig) {
        // useCaseConfig is assigned first, so it is already set when this is handed to the first
        // SwitchingSource.
        this.useCaseConfig = cameraConfig;
        this.provider1 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 1));
        this.provider2 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 2));
        this.provider7 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 7));
        this.provider8 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 8));
        this.provider6 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 6));
        this.provider9 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 9));
        this.provider5 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 5));
        this.provider11 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 11));
        this.provider10 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 10));
        this.provider4 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 4));
        this.provider3 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 3));
        // Fields are assigned in this listed order rather than by index, and provider0 is created
        // last.
        this.provider0 = Memoizer.memoize(new SwitchingSource(sessionProvider, appComponent, this, 0));
    }
}
