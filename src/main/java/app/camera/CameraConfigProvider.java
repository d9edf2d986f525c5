/*
 * Implementers write only getConfig; both default reads forward to that bundle, so absent keys
 * behave as ConfigSource's methods define.
 */
package app.camera;

/**
 * Anything that carries an options bundle, with reads that go to it.
 */
public interface CameraConfigProvider {
  ConfigSource getConfig();

  default Object readOption(OptionKey key) {
    return getConfig().readOption(key);
  }

  default Object readOptionOrDefault(OptionKey key, Object fallback) {
    return getConfig().readOptionOrDefault(key, fallback);
  }
}
