// Stand-in for the camera library's camera selector: picks a camera by lens facing.
package core;

import app.camera.BoundCamera;

import java.util.List;

public final class CameraSelector {
    public final int lensFacing;

    public CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public BoundCamera select(List cameras) {
        for (Object camera : cameras) {
            if (((BoundCamera) camera).getCameraInfo().lensFacing == lensFacing) {
                return (BoundCamera) camera;
            }
        }
        throw new IllegalArgumentException("No available camera can be found");
    }
}
