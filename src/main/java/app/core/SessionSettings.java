package app.core;

/** Session parameters; operatingMode 0 is normal, 1 high speed, others are custom modes. */
public final class SessionSettings {
    public final int operatingMode;

    public SessionSettings(int operatingMode) {
        this.operatingMode = operatingMode;
    }
}
