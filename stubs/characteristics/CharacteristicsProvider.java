// Stand-in for the camera library's wrapper over a camera's characteristics.
package characteristics;

import android.hardware.camera2.CameraCharacteristics;

public final class CharacteristicsProvider {
    private final CameraCharacteristics characteristics;

    public CharacteristicsProvider(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
