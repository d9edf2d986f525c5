// Stand-in for the camera library's camera repositories: CameraX's cameras (and the coordinator's
// operating mode), or a provider's lifecycle cameras with their bound use cases.
package provider;

import java.util.ArrayList;
import java.util.List;

public final class CameraRepository {
    public final List<Object> cameras = new ArrayList<>();
    // 0 unset, 1 single camera, 2 concurrent cameras.
    public int cameraOperatingMode;

    public List getCameras() {
        return cameras;
    }

    public List getLifecycleCameras() {
        return cameras;
    }

    public void unbind(List useCases) {
        for (Object camera : cameras) {
            ((LifecycleCamera) camera).useCases.removeAll(useCases);
        }
    }

    public void unbindAll() {
        for (Object camera : cameras) {
            ((LifecycleCamera) camera).useCases.clear();
        }
    }
}
