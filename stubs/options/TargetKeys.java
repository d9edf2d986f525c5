// Stand-in for the camera library's config that may carry a target name.
package options;

import app.camera.CameraConfigProvider;
import app.camera.OptionKey;

public interface TargetKeys extends CameraConfigProvider {
    OptionKey TARGET_NAME = new OptionKey("target.name");
}
