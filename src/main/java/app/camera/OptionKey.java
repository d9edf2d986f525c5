/*
 * OptionsConfig puts the id into its absent-key exception messages.
 */
package app.camera;

/**
 * Identifies one option of a config; keys compare by identity.
 */
public final class OptionKey {
  public final String id;

  public OptionKey(String id) {
    this.id = id;
  }
}
