/*
 * Builds one of two lazy values for a CameraSessionContext, selected by kind. Kind 0 returns the
 * graph from the context's graph provider. Any other kind builds an immutable map from output
 * surface to stream number by looking up each stream request in the graph's stream layout, so it
 * needs the graph first.
 */
package app.camera.session;

import app.graph.StreamLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.core.OutputSurface;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import app.stream.StreamEntry;
import app.stream.StreamNumber;
import app.stream.StreamRequest;

public final class ConfigMapper implements Function0<Object> {
    public final int kind;
    public final CameraSessionContext sessionContext;

    public ConfigMapper(CameraSessionContext sessionContext, int kind) {
        this.kind = kind;
        this.sessionContext = sessionContext;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.sessionContext.graphProvider.get();
            default:
                LinkedHashMap map = new LinkedHashMap();
                CameraSessionContext session = this.sessionContext;
                Map mapping = (Map) session.stateMapProvider.get();
                // Each request-to-surface pair is resolved through the graph's streamsByConfig,
                // and requests with no entry there are left out of the result.
                for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
                    StreamRequest cameraState = (StreamRequest) entry.getKey();
                    OutputSurface graphState = (OutputSurface) entry.getValue();
                    StreamLayout config = session.getGraph().streams;
                    // These getClass() calls throw NullPointerException if the layout or the
                    // request is null.
                    config.getClass();
                    cameraState.getClass();
                    StreamEntry info = (StreamEntry) config.streamsByConfig.get(cameraState);
                    if (info != null) {
                        int id = info.id;
                        map.put(graphState, new StreamNumber(id));
                    }
                }
                return MapsKt.toMap(map);
        }
    }
}
