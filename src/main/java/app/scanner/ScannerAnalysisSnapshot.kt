/*
 * Immutable record of one analysed frame: its session, geometry revision, sequence number, capture
 * time and rotation.
 */
package app.scanner

internal data class ScannerAnalysisSnapshot(
    val sessionId: Long,
    val geometryRevision: Long,
    val geometry: ScannerObservationGeometry,
    val frameSequence: Long,
    val capturedAtMicros: Long,
    val frameRotationDegrees: Int,
)
