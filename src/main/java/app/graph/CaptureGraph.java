package app.graph;

import java.util.List;

/** A capture graph: one stream for each requested stream config. */
public final class CaptureGraph {
    public final StreamLayout streams;

    public CaptureGraph(List streamRequests) {
        this.streams = new StreamLayout(streamRequests);
    }
}
