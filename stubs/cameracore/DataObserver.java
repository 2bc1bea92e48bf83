// Stand-in for CameraX's Observable.Observer: gets each new value of a source, or its error.
package cameracore;

public interface DataObserver {
    void updateCameraList(Object value);

    void onError(Throwable error);
}
