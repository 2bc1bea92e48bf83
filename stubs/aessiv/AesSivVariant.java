// Stand-in for Tink's AesSivParameters.Variant.
package aessiv;

public enum AesSivVariant {
    TINK, CRUNCHY, NO_PREFIX
}
