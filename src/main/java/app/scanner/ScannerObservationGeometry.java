/*
 * Holds the geometry of one scanner observation: a four-number rectangle, a rotation, a mirror
 * flag and a mapping key. The constructor checks every field and throws IllegalArgumentException
 * at the first rule that fails, so only valid values produce an instance. Equality, hashing and
 * toString use all four fields, and component1 to component4 return them in declaration order.
 */
package app.scanner;

import java.util.Collection;
import java.util.List;

public final class ScannerObservationGeometry {
    /**
     * Four numbers, each in [0, 1], with element 0 below element 2 and element 1 below element 3,
     * so [0.1, 0.2, 0.5, 0.9] passes and [0.5, 0.2, 0.5, 0.9] fails.
     */
    public final List rect;
    /**
     * Must be one of 0, 90, 180 or 270.
     */
    public final int rotationDegrees;
    public final boolean mirrored;
    public final String mappingKey;

    public ScannerObservationGeometry(List rect, int rotationDegrees, boolean mirrored, String mappingKey) {
        this.rect = rect;
        this.rotationDegrees = rotationDegrees;
        this.mirrored = mirrored;
        this.mappingKey = mappingKey;
        // The size check runs first so that the indexed reads further down stay within bounds.
        if (rect.size() != 4) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Iterable iterable = rect;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object obj : iterable) {
                double doubleValue = ((Number) obj).doubleValue();
                // The abs test rejects infinities, and it also rejects NaN because every
                // comparison with NaN is false.
                if (!(Math.abs(doubleValue) <= Double.MAX_VALUE) || !(0.0d <= doubleValue) || !(doubleValue <= 1.0d)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
        }
        // The comparisons are strict, so an equal pair, such as element 0 equal to element 2, is
        // rejected.
        if (((Number) this.rect.get(0)).doubleValue() >= ((Number) this.rect.get(2)).doubleValue() || ((Number) this.rect.get(1)).doubleValue() >= ((Number) this.rect.get(3)).doubleValue()) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (!kotlin.collections.CollectionsKt.listOf(new Integer[]{0, 90, 180, 270}).contains(this.rotationDegrees)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (kotlin.text.StringsKt.isBlank(this.mappingKey)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final List component1() {
        return this.rect;
    }

    public final int component2() {
        return this.rotationDegrees;
    }

    public final boolean component3() {
        return this.mirrored;
    }

    public final String component4() {
        return this.mappingKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ScannerObservationGeometry) {
            ScannerObservationGeometry scannerObservationGeometry = (ScannerObservationGeometry) obj;
            if (this.rect.equals(scannerObservationGeometry.rect) && this.rotationDegrees == scannerObservationGeometry.rotationDegrees && this.mirrored == scannerObservationGeometry.mirrored && this.mappingKey.equals(scannerObservationGeometry.mappingKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines rect, rotation, mirror flag and key with the multiplier 31, covering the same
        // fields that equals compares.
        return this.mappingKey.hashCode() + ((Boolean.hashCode(this.mirrored) + ((Integer.hashCode(this.rotationDegrees) + (this.rect.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ScannerObservationGeometry(rect=" + this.rect + ", rotationDegrees=" + this.rotationDegrees + ", mirrored=" + this.mirrored + ", mappingKey=" + this.mappingKey + ")";
    }
}
