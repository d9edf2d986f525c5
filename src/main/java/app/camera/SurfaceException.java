/*
 * Checked exception carrying a message and the managed surface it concerns.
 */
package app.camera;

public final class SurfaceException extends Exception {
   public final ManagedSurface surface;

   public SurfaceException(ManagedSurface surface, String message) {
      super(message);
      this.surface = surface;
   }
}
