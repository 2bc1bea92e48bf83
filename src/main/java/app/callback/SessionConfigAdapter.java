package app.callback;

import java.util.Map;

import app.core.ConfigValidator;
import app.core.SessionSettings;
import app.runtime.LazyHandle;
import app.runtime.LazyValue;

/** The session config of the bound use cases, each part read on first use. */
public final class SessionConfigAdapter {
    public final LazyHandle validator;
    public final LazyHandle sessionSettings;
    public final LazyHandle optionMap;
    public final LazyHandle streamMap;

    public SessionConfigAdapter(ConfigValidator validator, SessionSettings settings, Map options, Map streams) {
        this.validator = new LazyValue(() -> validator);
        this.sessionSettings = new LazyValue(() -> settings);
        this.optionMap = new LazyValue(() -> options);
        this.streamMap = new LazyValue(() -> streams);
    }
}
