/*
 * Holds a non-empty list of camera ids plus an optional compat id; init rejects an empty list, and
 * internalId, which getCameraId returns, works only for exactly one id.
 */
package camera

import cameraimpl.CompatId
import com.google.common.base.Preconditions

/**
 * Container for CameraX camera identifier(s).
 */
data class CameraIdentifier(
    val cameraIds: ArrayList<String>,
    val compatId: CompatId?
) {

    val internalId: String
        get() {
            // Two ids such as 0 and 1 make this throw IllegalStateException.
            Preconditions.checkState(
                cameraIds.size == 1,
                "getInternalId() is only available for single-camera identifiers."
            )
            return cameraIds.first()
        }

    fun getCameraId(): String = internalId

    init {
        Preconditions.checkArgument(cameraIds.isNotEmpty(), "Camera ID set cannot be empty.")
    }

    override fun toString(): String =
        "CameraIdentifier{cameraIds=" + cameraIds.joinToString(",") +
            (if (compatId != null) ", compatId=$compatId" else "") + "}"
}
