// Stand-in for the image plugin's debug switch: stack traces are printed only when enabled.
package config;

public final class DebugConfig {
    public static boolean enabled;
}
