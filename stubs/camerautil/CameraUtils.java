// Stand-in for CameraX's use case and feature combination helpers.
package camerautil;

import camera.CameraUseCase;
import cameracore.CameraInfoSource;
import common.FeatureSessionConfig;
import usecases.FeatureGroup;
import usecases.UseCaseKind;

public final class CameraUtils {
    public static boolean isVideoCapture(CameraUseCase useCase) {
        return useCase.kind == UseCaseKind.VIDEO_CAPTURE;
    }

    /** Throws IllegalArgumentException for a combination the camera cannot run together. */
    public static void validateFeatureCombination(CameraInfoSource cameraInfo, FeatureSessionConfig config, FeatureGroup group) {
        if (cameraInfo.unsupportedCombinations.contains(group.features)) {
            throw new IllegalArgumentException("Feature combination not supported: " + group.features);
        }
    }
}
