/*
 * Filters the stored list by runtime type on every getAll call and returns a fresh list in stored
 * order; subclasses match, and null entries never do, since isInstance(null) is false.
 */
package app.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The device quirks that apply, looked up by type.
 */
public final class QuirkRegistry {
  private final List<?> quirks;

  public QuirkRegistry(List<?> quirks) {
    this.quirks = quirks;
  }

  public <T> List<T> getAll(Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Object quirk : quirks) {
      if (type.isInstance(quirk)) {
        found.add(type.cast(quirk));
      }
    }
    return found;
  }
}
