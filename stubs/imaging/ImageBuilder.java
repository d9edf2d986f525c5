// Stand-in for the camera library's mutable builder of capture configuration values.
package imaging;

import capture.AeConfig;
import capture.CaptureConfigValues;
import capture.FlashConfig;
import capture.WhiteBalanceConfig;

public final class ImageBuilder {
    public AeConfig aeConfig;
    public WhiteBalanceConfig whiteBalanceConfig;
    public FlashConfig flashConfig;
    public int mode;

    public static ImageBuilder from(CaptureConfigValues values) {
        ImageBuilder builder = new ImageBuilder();
        builder.aeConfig = values.aeConfig;
        builder.whiteBalanceConfig = values.whiteBalanceConfig;
        builder.flashConfig = values.flashConfig;
        builder.mode = values.mode;
        return builder;
    }
}
