/*
 * Extends CameraConfigProvider with shared key instances; because OptionKey matches by identity, a
 * stored value is found only through these constants, never through a new OptionKey with the same
 * id.
 */
package app.camera;

/**
 * A use case's options, with the keys its readers look up.
 */
public interface OptionsHolder extends CameraConfigProvider {
  OptionKey SESSION_SETTINGS = new OptionKey("session.settings");
  OptionKey PREVIEW_STATE = new OptionKey("preview.state");
  OptionKey CAMERA_DETAILS = new OptionKey("camera.details");
  OptionKey RESOLUTION = new OptionKey("resolution");
  OptionKey ROTATION_DEGREES = new OptionKey("rotation.degrees");
  OptionKey SIZE_SELECTOR = new OptionKey("size.selector");
  OptionKey SURFACE_TYPE = new OptionKey("surface.type");
  OptionKey FPS_RANGE = new OptionKey("fps.range");
  OptionKey MIRROR_MODE = new OptionKey("mirror.mode");
  OptionKey PRIMARY_ENABLED = new OptionKey("primary.enabled");
  OptionKey SECONDARY_ENABLED = new OptionKey("secondary.enabled");
}
