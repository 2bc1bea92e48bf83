/*
 * Turns a stream map into a creation result whose graph config is the list of the map's keys.
 */
package app.creation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.callback.GraphStateToCameraStateAdapter;
import app.core.SessionSettings;

/** Builds a session's creation result from its mode, settings and stream map. */
public final class CreationResultFactory {
    public CreationResult create(int operatingMode, SessionSettings settings, boolean isExtension,
            GraphStateToCameraStateAdapter stateAdapter, Object sessionProcessor, Map options, Map streams) {
        // The copy keeps the map's iteration order, so graphConfig lists requests in the same
        // order as the streamSurfaces keys, and both are new collections apart from the passed
        // map.
        Map surfaces = new LinkedHashMap(streams);
        return new CreationResult(operatingMode, settings, new ArrayList(surfaces.keySet()), surfaces);
    }
}
