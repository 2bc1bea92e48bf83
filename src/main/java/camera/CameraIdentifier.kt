package camera

import cameraimpl.CompatId
import coreutil.Checks

/**
 * Container for CameraX camera identifier(s).
 */
data class CameraIdentifier(
    val cameraIds: ArrayList<String>,
    val compatId: CompatId?
) {

    val internalId: String
        get() {
            Checks.requireState(
                "getInternalId() is only available for single-camera identifiers.",
                cameraIds.size == 1
            )
            // The size check above guarantees exactly one ID, so first() returns that ID and
            // cannot hit an empty list.
            return cameraIds.first()
        }

    fun getCameraId(): String = internalId

    init {
        Checks.requireArgument("Camera ID set cannot be empty.", cameraIds.isNotEmpty())
    }

    override fun toString(): String =
        "CameraIdentifier{cameraIds=" + cameraIds.joinToString(",") +
            (if (compatId != null) ", compatId=$compatId" else "") + "}"
}
