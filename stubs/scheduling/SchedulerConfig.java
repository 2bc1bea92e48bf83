// Stand-in for the transport scheduler's config: its clock and the config of each priority.
package scheduling;

import java.util.Map;

import time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map<?, ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<?, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }
}
