/*
 * Read-only contract for option bundles, implemented by OptionsConfig, where each key has one
 * value and one priority and a stored null value still counts as present.
 */
package app.camera;

import app.camera2.ConfigListener;

import java.util.Set;

/**
 * Read access to a bundle of options, each stored with one value and one priority.
 */
public interface ConfigSource {
  Set<OptionKey> listOptions();

  boolean containsOption(OptionKey key);

  /** Throws IllegalArgumentException when the key is absent. */
  Object readOption(OptionKey key);

  Object readOptionOrDefault(OptionKey key, Object fallback);

  /** Null when the key is absent. */
  OptionValue getOptionValue(OptionKey key);

  /** The priorities the key is stored at: empty when absent. */
  Set<OptionValue> getOptionValues(OptionKey key);

  /** Throws IllegalArgumentException unless the key is stored at that priority. */
  Object readOptionAt(OptionKey key, OptionValue priority);

  /**
   * Walks every option with its key and value; ConfigListener has no priority parameter, so
   * priorities are never reported.
   */
  void visitOptions(ConfigListener listener);
}
