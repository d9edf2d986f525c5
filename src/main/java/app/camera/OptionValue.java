/*
 * ConfigBuilder.putOption stores one of these per key beside its value.
 */
package app.camera;

/**
 * The priority an option was stored with.
 */
public enum OptionValue {
  REQUIRED,
  OPTIONAL
}
