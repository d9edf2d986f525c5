// Stand-in for the camera library's description of what one linked output draws.
package core;

import android.graphics.Rect;
import android.util.Size;

import app.camera.BoundCamera;

public final class OutputSpec {
    public final Size inputSize;
    public final Rect cropRect;
    // Null when the input has no camera transform.
    public final BoundCamera camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputSpec(Size inputSize, Rect cropRect, BoundCamera camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
