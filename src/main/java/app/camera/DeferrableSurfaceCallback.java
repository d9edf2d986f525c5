/*
 * Receives a close notification token and stores it on its ManagedSurface, as the termination
 * token when kind is 0 or as the close token otherwise, holding the surface's lock for the write.
 * Each path returns a label naming the operation and the surface.
 */
package app.camera;

import futures.DeferrableSurfaceToken;
import futures.SurfaceCloseListener;

public final class DeferrableSurfaceCallback implements SurfaceCloseListener {
  // 0 stores the termination token, any other value the close token
  public final int kind;

  public DeferrableSurfaceCallback(ManagedSurface surface, int kind) {
    this.kind = kind;
    this.surface = surface;
  }

  private final String setTerminationToken(DeferrableSurfaceToken token) {
    ManagedSurface target = this.surface;
    synchronized(target.lock) {
      target.terminationToken = token;
    }
    return "DeferrableSurface-termination(" + target + ")";
  }

  @Override
  public final String onClose(DeferrableSurfaceToken token) {
    switch(this.kind) {
      case 0:
        return this.setTerminationToken(token);
      default:
        ManagedSurface target = this.surface;
        synchronized(target.lock) {
          target.closeToken = token;
        }
        return "DeferrableSurface-close(" + target + ")";
    }
  }

  public final ManagedSurface surface;
}
