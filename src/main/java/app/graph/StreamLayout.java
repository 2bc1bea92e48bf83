package app.graph;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.stream.StreamEntry;

/** The graph's streams by the request that opened them; ids count from 0 in request order. */
public final class StreamLayout {
    public final Map streamsByConfig = new LinkedHashMap();

    public StreamLayout(List streamRequests) {
        for (Object request : streamRequests) {
            streamsByConfig.put(request, new StreamEntry(streamsByConfig.size()));
        }
    }
}
