/*
 * Empty interface with no methods, usable only as a type.
 */
package app.camera;

public interface ExposureStatus {
}
