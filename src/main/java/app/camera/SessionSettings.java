/*
 * Empty interface; nothing is required of classes that implement it.
 */
package app.camera;

public interface SessionSettings {
}
