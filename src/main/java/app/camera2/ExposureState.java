/*
 * Holds one final repository reference; the repository itself stays mutable, so its mode can
 * change after construction.
 */
package app.camera2;

import provider.CameraRepository;

/**
 * CameraX's initialised state. Its coordinator's operating mode (0 unset, 1 single, 2 concurrent)
 * decides whether single-camera binds and unbinds are allowed.
 */
public final class ExposureState {
    public final CameraRepository coordinator;

    public ExposureState(CameraRepository coordinator) {
        this.coordinator = coordinator;
    }
}
