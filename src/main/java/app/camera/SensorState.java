/*
 * Declares no methods; it serves only as a type name.
 */
package app.camera;

public interface SensorState {
}
