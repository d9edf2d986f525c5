// Stand-in for the camera library's description of what one linked output draws.
package core;

import android.graphics.Rect;
import android.util.Size;
import app.camera.BoundCamera;

// camera is null when the input has no camera transform.
public record OutputSpec(Size inputSize, Rect cropRect, BoundCamera camera, int rotationDegrees, boolean mirroring) {
}
