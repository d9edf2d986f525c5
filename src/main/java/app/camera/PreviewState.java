/*
 * Member-less interface used purely as a type.
 */
package app.camera;

public interface PreviewState {
}
