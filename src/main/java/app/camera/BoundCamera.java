/*
 * Immutable holder of one CameraInfo; getCameraInfo returns the very instance it was built with,
 * null included.
 */
package app.camera;

import core.CameraInfo;

/**
 * A camera known to CameraX; its info names the lens facing a selector matches.
 */
public final class BoundCamera {
    private final CameraInfo cameraInfo;

    public BoundCamera(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public final CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
