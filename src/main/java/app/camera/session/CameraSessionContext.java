/*
 * Holds a session's capture graph and a map from graph output surfaces to stream numbers, each
 * built lazily on first access by a ConfigMapper that calls back into this object. getGraph forces
 * the graph. mapToStates forces the map, and building the map itself calls getGraph, so the graph
 * is always built before the map.
 */
package app.camera.session;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

import app.core.OutputSurface;

import app.callback.GraphStateToCameraStateAdapter;
import app.callback.StateHolder;

import app.graph.CaptureGraph;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.stream.StreamNumber;

public final class CameraSessionContext {
    public final StateHolder stateHolder;
    public final GraphStateToCameraStateAdapter sessionConfig;
    public final CameraGraphProvider graphProvider;
    public final Lazy graphLazy;
    public final CameraGraphProvider stateMapProvider;
    public final Lazy stateMapLazy;

    public CameraSessionContext(CameraGraphProvider graphProvider, StateHolder stateHolder, GraphStateToCameraStateAdapter sessionConfig, CameraGraphProvider stateMapProvider) {
        this.graphProvider = graphProvider;
        this.stateHolder = stateHolder;
        this.sessionConfig = sessionConfig;
        this.stateMapProvider = stateMapProvider;
        // Handing this to the mappers before construction ends works only because neither runs
        // until its lazy value is first read.
        ConfigMapper graphFactory = new ConfigMapper(this, 0);
        this.graphLazy = LazyKt.lazy(graphFactory);
        ConfigMapper mapFactory = new ConfigMapper(this, 1);
        this.stateMapLazy = LazyKt.lazy(mapFactory);
    }

    public final CaptureGraph getGraph() {
        Object graphValue = this.graphLazy.getValue();
        // getClass() serves as a null check, throwing NullPointerException if the provider
        // produced null.
        graphValue.getClass();
        return (CaptureGraph) graphValue;
    }

    /**
     * Each surface found in the map becomes a fresh StreamNumber with the same value, and surfaces
     * missing from the map are skipped; the LinkedHashSet keeps input order and drops entries
     * equal to one already added.
     */
    public final LinkedHashSet mapToStates(Collection graphStates) {
        LinkedHashSet cameraStates = new LinkedHashSet();
        for (Object stateObj : graphStates) {
            OutputSurface graphState = (OutputSurface) stateObj;
            Object stateInfoObj = ((Map) this.stateMapLazy.getValue()).get(graphState);
            if (stateInfoObj != null) {
                int id = ((StreamNumber) stateInfoObj).value;
                cameraStates.add(new StreamNumber(id));
            }
        }
        return cameraStates;
    }
}
