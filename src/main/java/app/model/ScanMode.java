package app.model;

/**
 * How often scan results are reported: NO_DUPLICATES drops a result equal to the last one, NORMAL
 * reports at most once per detection delay, UNRESTRICTED reports every frame.
 */
public enum ScanMode {
  NO_DUPLICATES,
  NORMAL,
  UNRESTRICTED
}
