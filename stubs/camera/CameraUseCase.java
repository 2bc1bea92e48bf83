// Stand-in for CameraX's UseCase: its use case type.
package camera;

import usecases.UseCaseKind;

public class CameraUseCase {
    public final UseCaseKind kind;

    public CameraUseCase(UseCaseKind kind) {
        this.kind = kind;
    }
}
