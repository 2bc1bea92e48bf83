package app.creation;

import java.util.List;
import java.util.Map;

import app.core.SessionSettings;

/**
 * What a session is created from: graphConfig lists the stream requests the graph opens, and
 * streamSurfaces maps each request to the surface it feeds.
 */
public final class CreationResult {
    public final int operatingMode;
    public final SessionSettings settings;
    public final List graphConfig;
    public final Map streamSurfaces;

    public CreationResult(int operatingMode, SessionSettings settings, List graphConfig, Map streamSurfaces) {
        this.operatingMode = operatingMode;
        this.settings = settings;
        this.graphConfig = graphConfig;
        this.streamSurfaces = streamSurfaces;
    }
}
