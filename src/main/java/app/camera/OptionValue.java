package app.camera;

/**
 * The priority an option was stored with.
 */
public enum OptionValue {
  ALWAYS_OVERRIDE,
  REQUIRED,
  OPTIONAL
}
