// Stand-in for the camera library's per-camera information.
package core;

public final class CameraInfo {
    public final int lensFacing;

    public CameraInfo(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
