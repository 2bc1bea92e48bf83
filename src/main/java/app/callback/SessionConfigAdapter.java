package app.callback;

import java.util.Map;

import app.core.ConfigValidator;
import app.core.SessionSettings;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The session config of the bound use cases, each part read on first use. */
public final class SessionConfigAdapter {
    public final Lazy validator;
    public final Lazy sessionSettings;
    public final Lazy optionMap;
    public final Lazy streamMap;

    public SessionConfigAdapter(ConfigValidator validator, SessionSettings settings, Map options, Map streams) {
        this.validator = LazyKt.lazy(() -> validator);
        this.sessionSettings = LazyKt.lazy(() -> settings);
        this.optionMap = LazyKt.lazy(() -> options);
        this.streamMap = LazyKt.lazy(() -> streams);
    }
}
