// Stand-in for the camera library's runtime instance: its initialised state and its cameras.
package core;

import app.camera2.ExposureState;
import provider.CameraRepository;

public final class CameraXInstance {
    // Null until the runtime is initialised.
    public ExposureState state;
    public final CameraRepository cameraRepository;

    public CameraXInstance(ExposureState state, CameraRepository cameraRepository) {
        this.state = state;
        this.cameraRepository = cameraRepository;
    }
}
