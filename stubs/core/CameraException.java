// Stand-in for the camera library's checked camera-operation failure.
package core;

public final class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}
