// Stand-in for the camera library's capture-request builder, which holds options with their priority.
package capture;

import android.hardware.camera2.CaptureRequest;
import app.camera.OptionPriority;
import java.util.HashMap;
import java.util.Map;

public final class CaptureRequestBuilder {
    public final Map<CaptureRequest.Key<?>, Map.Entry<Object, OptionPriority>> options = new HashMap<>();

    public <T> void setOption(CaptureRequest.Key<T> key, T value, OptionPriority priority) {
        options.put(key, Map.entry(value, priority));
    }
}
