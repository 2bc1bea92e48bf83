// Stand-in for the transport scheduler's per-priority config: its flags.
package scheduling;

import java.util.Set;

public final class ConfigValue {
    public final Set<Flag> flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set<Flag> flags) {
        this.flags = flags;
    }
}
