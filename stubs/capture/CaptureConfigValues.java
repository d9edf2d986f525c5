// Stand-in for the camera library's capture configuration values; a null part or mode 0 is unset.
package capture;

public final class CaptureConfigValues {
    public final AeConfig aeConfig;
    public final WhiteBalanceConfig whiteBalanceConfig;
    public final FlashConfig flashConfig;
    public final int mode;

    public CaptureConfigValues(AeConfig aeConfig, WhiteBalanceConfig whiteBalanceConfig, FlashConfig flashConfig, int mode) {
        this.aeConfig = aeConfig;
        this.whiteBalanceConfig = whiteBalanceConfig;
        this.flashConfig = flashConfig;
        this.mode = mode;
    }
}
