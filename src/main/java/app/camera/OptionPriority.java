/*
 * Enum with one constant; configs store OptionValue, not this type.
 */
package app.camera;

/**
 * How strongly a request option holds when options are merged. Only REQUIRED is used so far.
 */
public enum OptionPriority {
    REQUIRED
}
