package app.model

/** What a started scanner reports to Dart. */
class StartResult(
    val width: Double,
    val height: Double,
    val naturalDeviceOrientation: String,
    val sensorOrientation: Int,
    val handlesCropAndRotation: Boolean,
    val currentTorchState: Int,
    val textureId: Long,
    val numberOfCameras: Int,
    val cameraDirection: Int?,
)
