// Stand-in for the transport scheduler's config flags: conditions a job waits for.
package scheduling;

public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
