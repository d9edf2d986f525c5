// Stand-in for the camera library's config that may carry a background executor.
package options;

import app.camera.CameraConfigProvider;
import app.camera.OptionKey;

public interface ExecutorConfig extends CameraConfigProvider {
    OptionKey EXECUTOR = new OptionKey("executor");
}
