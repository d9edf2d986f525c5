// Stand-in for the camera library's output configuration of a surface-processing node.
package config;

import android.graphics.Rect;
import android.util.Size;

public final class OutputConfig {
    public final int targets;
    public final int format;
    // The part of the input shown, in input buffer coordinates.
    public final Rect cropRect;
    public final Size outputSize;
    public final int rotationDegrees;
    public final boolean mirroring;
    public final boolean respectInputCrop;

    public OutputConfig(int targets, int format, Rect cropRect, Size outputSize, int rotationDegrees, boolean mirroring, boolean respectInputCrop) {
        this.targets = targets;
        this.format = format;
        this.cropRect = cropRect;
        this.outputSize = outputSize;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.respectInputCrop = respectInputCrop;
    }
}
