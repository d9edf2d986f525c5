/*
 * Mutable subclass of OptionsConfig that writes straight into the inherited maps, so every read
 * method sees each put at once; start empty with create or seeded with copyOf.
 */
package app.camera;

import java.util.LinkedHashMap;

/**
 * A mutable options bundle; OptionsConfig.from takes a snapshot of it.
 */
public final class ConfigBuilder extends OptionsConfig {
  private ConfigBuilder() {
    super(new LinkedHashMap<>(), new LinkedHashMap<>());
  }

  public static ConfigBuilder create() {
    return new ConfigBuilder();
  }

  public static ConfigBuilder copyOf(ConfigSource source) {
    ConfigBuilder builder = new ConfigBuilder();
    for (OptionKey key : source.listOptions()) {
      // For an OptionsConfig source readOption cannot throw here, because listOptions yields only
      // stored keys.
      builder.putOption(key, source.getOptionValue(key), source.readOption(key));
    }
    return builder;
  }

  /** Replaces both the value and the priority of the key. */
  public void putOption(OptionKey key, OptionValue priority, Object value) {
    // A key put again keeps its first place in iteration order, since LinkedHashMap orders by
    // first insertion.
    values.put(key, value);
    priorities.put(key, priority);
  }
}
