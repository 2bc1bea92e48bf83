package app.module;

/** Supplies the session source a SessionProvider reads. */
public final class ConfigModule {
    public final Object sessionSource;

    public ConfigModule(Object sessionSource) {
        this.sessionSource = sessionSource;
    }
}
