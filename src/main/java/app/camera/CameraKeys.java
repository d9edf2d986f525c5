/*
 * Holder for the shared capture-values key; readers must reuse this very instance.
 */
package app.camera;

public final class CameraKeys {
  public static final OptionKey CAPTURE_VALUES = new OptionKey("capture.values");
}
