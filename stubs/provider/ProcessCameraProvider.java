// Stand-in for the camera library's process-wide provider: binds use cases to lifecycle cameras.
package provider;

import androidx.lifecycle.LifecycleOwner;
import app.camera.BoundCamera;
import core.CameraSelector;
import core.CameraXInstance;
import core.UseCase;

import java.util.Collections;

public final class ProcessCameraProvider {
    public final CameraXInstance cameraX;
    public final CameraRepository lifecycleCameraRepository = new CameraRepository();

    public ProcessCameraProvider(CameraXInstance cameraX) {
        this.cameraX = cameraX;
    }

    public static void setCameraOperatingMode(ProcessCameraProvider provider, int mode) {
        if (provider.cameraX != null && provider.cameraX.state != null) {
            provider.cameraX.state.coordinator.cameraOperatingMode = mode;
        }
    }

    // One lifecycle camera per owner and camera: later binds add to it.
    public LifecycleCamera bindUseCases(LifecycleOwner owner, CameraSelector selector, UseCase[] useCases) {
        // Nothing is checked here; the library's provider requires the main thread and throws when
        // a use case is already bound to another lifecycle.
        BoundCamera camera = selector.select(cameraX.cameraRepository.getCameras());
        LifecycleCamera found = null;
        for (Object c : lifecycleCameraRepository.cameras) {
            if (((LifecycleCamera) c).owner == owner && ((LifecycleCamera) c).camera == camera) {
                found = (LifecycleCamera) c;
            }
        }
        if (found == null) {
            lifecycleCameraRepository.cameras.add(found = new LifecycleCamera(owner, camera));
        }
        Collections.addAll(found.useCases, useCases);
        return found;
    }
}
