/*
 * Holds the state of one observation session: its id, the current geometry and its revision, and
 * counters for frames and reports. updateGeometry installs a copy of new geometry with a revision
 * that must not go backwards. snapshot numbers frames taken while the geometry's rotation matches.
 * report forwards a snapshot's data only if that snapshot still matches the session and is newer
 * than the last report. Most methods are synchronized on the instance, and DispatchingCallback
 * locks the same monitor to clear geometry.
 */
package app.scanner

import java.util.concurrent.atomic.AtomicLong

internal class ObservationSession {
    /**
     * null means no active session. snapshot then returns null and isCurrent returns false.
     */
    var sessionId: Long? = null
    var geometryRevision: Long = 0
    var lastRevision: Long = 0
    var geometry: ScannerObservationGeometry? = null
    /**
     * Neither this field nor lastReportedFrame is cleared by reset, so frame numbers keep rising
     * across sessions.
     */
    var frameCounter: Long = 0
    var lastReportedFrame: Long = 0

    @Synchronized
    fun snapshot(
        frameCapturedAtMicros: Long,
        frameRotationDegrees: Int,
        snapshotRotationDegrees: Int,
    ): ScannerAnalysisSnapshot? {
        val activeSession = sessionId ?: return null
        val activeGeometry = geometry ?: return null
        // A negative timestamp, or a geometry recorded for another rotation, yields no snapshot.
        if (frameCapturedAtMicros < 0 || activeGeometry.rotationDegrees != snapshotRotationDegrees) {
            return null
        }
        if (frameRotationDegrees !in acceptedRotations) return null
        // Throws IllegalStateException rather than letting the counter overflow.
        check(frameCounter < Long.MAX_VALUE)
        frameCounter += 1
        return ScannerAnalysisSnapshot(
            sessionId = activeSession,
            geometryRevision = geometryRevision,
            geometry = activeGeometry,
            frameSequence = frameCounter,
            capturedAtMicros = frameCapturedAtMicros,
            frameRotationDegrees = frameRotationDegrees,
        )
    }

    @Synchronized
    fun updateGeometry(
        sessionId: Long,
        revision: Long,
        geometry: ScannerObservationGeometry,
    ): Map<String, Any?> {
        // Both the session id and the revision must be positive, or IllegalArgumentException is
        // thrown.
        require(sessionId > 0 && revision > 0)
        // Store a copy so later changes to the caller's list do not alter the stored geometry.
        val (rect, rotationDegrees, mirrored, mappingKey) = geometry
        val geometryCopy = ScannerObservationGeometry(rect.toList(), rotationDegrees, mirrored, mappingKey)
        val currentSession = this.sessionId
        check(currentSession == sessionId) { "Observation session is no longer active." }
        // A revision equal to the last one is accepted only if the geometry is unchanged. With
        // lastRevision 3, the same geometry at revision 3 passes, but a changed geometry needs at
        // least 4.
        require(revision >= lastRevision) { "Observation geometry revision is stale." }
        if (this.geometry != geometryCopy) {
            require(revision > lastRevision) { "A changed geometry needs a new revision." }
            this.geometry = geometryCopy
            geometryRevision = revision
        }
        // lastRevision advances even when the geometry did not change. geometryRevision moves only
        // when the geometry did.
        lastRevision = revision
        return mapOf(
            "sessionId" to sessionId,
            "geometryRevision" to geometryRevision,
        )
    }

    fun report(
        snapshot: ScannerAnalysisSnapshot,
        name: String,
        payload: Map<String, Any?>,
        dispatch: (Map<String, Any?>, () -> Any?) -> Unit,
    ) {
        // Stale snapshots are skipped, and so are out-of-order ones: after frame 7 is reported,
        // frame 6 is ignored.
        if (!isCurrent(snapshot) || snapshot.frameSequence <= lastReportedFrame) return
        lastReportedFrame = snapshot.frameSequence
        // Keys in payload override the base keys with the same name, because the right side of map
        // plus wins.
        dispatch(
            mapOf(
                "name" to name,
                "sessionId" to snapshot.sessionId,
                "geometryRevision" to snapshot.geometryRevision,
                "frameSequence" to snapshot.frameSequence,
                "capturedAtMicros" to snapshot.capturedAtMicros,
            ) + payload,
            SwitchedAction(0, this, snapshot),
        )
    }

    @Synchronized
    fun isCurrent(snapshot: ScannerAnalysisSnapshot): Boolean {
        val currentSession = sessionId
        return currentSession != null &&
            snapshot.sessionId == currentSession &&
            snapshot.geometryRevision == geometryRevision &&
            snapshot.geometry == geometry
    }

    /**
     * Clears the session and geometry but leaves the frame and report counters as they are.
     */
    @Synchronized
    fun reset() {
        sessionId = null
        geometry = null
        geometryRevision = 0
        lastRevision = 0
    }

    companion object {
        /**
         * One counter is shared by all instances and is exposed as a static field.
         */
        @JvmField
        val sessionCounter = AtomicLong(0L)

        private val acceptedRotations = setOf(0, 90, 180, 270)
    }
}
