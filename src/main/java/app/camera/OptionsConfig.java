/*
 * ConfigSource kept in two parallel LinkedHashMaps over the same keys: values may hold null,
 * priorities hold each key's single OptionValue. Presence is always decided by the values map, so
 * a key stored with null is still present.
 */
package app.camera;

import app.camera2.ConfigListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * An options bundle: each key with its value (null allowed) and priority, in insertion order.
 */
public class OptionsConfig implements ConfigSource {
  /**
   * Shared empty bundle; nothing in this class ever writes to its maps.
   */
  public static final OptionsConfig EMPTY = new OptionsConfig(new LinkedHashMap<>(), new LinkedHashMap<>());

  /**
   * OptionKey has no equals, so keys match by identity and lookups need the exact key object.
   */
  final Map<OptionKey, Object> values;
  final Map<OptionKey, OptionValue> priorities;

  /**
   * Stores the maps as given without copying; from and ConfigBuilder decide whether they are
   * shared.
   */
  OptionsConfig(Map<OptionKey, Object> values, Map<OptionKey, OptionValue> priorities) {
    this.values = values;
    this.priorities = priorities;
  }

  /** A snapshot: later puts into the builder do not show in it. */
  public static OptionsConfig from(ConfigBuilder builder) {
    return new OptionsConfig(new LinkedHashMap<>(builder.values), new LinkedHashMap<>(builder.priorities));
  }

  /**
   * A read-only view, not a copy: on a ConfigBuilder it reflects later puts.
   */
  public Set<OptionKey> listOptions() {
    return Collections.unmodifiableSet(values.keySet());
  }

  public boolean containsOption(OptionKey key) {
    return values.containsKey(key);
  }

  /**
   * containsKey rather than a null check, so a key stored with null returns null instead of
   * throwing; readOptionOrDefault follows the same rule against its fallback.
   */
  public Object readOption(OptionKey key) {
    if (!values.containsKey(key)) {
      throw new IllegalArgumentException("Option does not exist: " + key.id);
    }
    return values.get(key);
  }

  public Object readOptionOrDefault(OptionKey key, Object fallback) {
    return values.containsKey(key) ? values.get(key) : fallback;
  }

  public OptionValue getOptionValue(OptionKey key) {
    return priorities.get(key);
  }

  /**
   * One priority per key, so the result is a singleton or empty.
   */
  public Set<OptionValue> getOptionValues(OptionKey key) {
    return values.containsKey(key) ? Collections.singleton(priorities.get(key)) : Collections.emptySet();
  }

  /**
   * Objects.equals lets a null stored priority match a null request. Example: a key stored
   * REQUIRED but asked for at OPTIONAL throws.
   */
  public Object readOptionAt(OptionKey key, OptionValue priority) {
    if (!values.containsKey(key) || !Objects.equals(priorities.get(key), priority)) {
      throw new IllegalArgumentException("Option does not exist: " + key.id + " at " + priority);
    }
    return values.get(key);
  }

  /**
   * Insertion order; null values are passed through unchanged.
   */
  public void visitOptions(ConfigListener listener) {
    for (Map.Entry<OptionKey, Object> entry : values.entrySet()) {
      listener.onOption(entry.getKey(), entry.getValue());
    }
  }
}
