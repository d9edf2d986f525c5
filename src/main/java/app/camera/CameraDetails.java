/*
 * Empty marker interface; it declares nothing an implementer must provide.
 */
package app.camera;

public interface CameraDetails {
}
