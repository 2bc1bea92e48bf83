package app.core;

import java.util.ArrayList;
import java.util.List;

/** Collects the errors found while combining use case configs; valid while there are none. */
public final class ConfigValidator {
    public final List<String> errors = new ArrayList<>();

    public boolean isValid() {
        return errors.isEmpty();
    }
}
