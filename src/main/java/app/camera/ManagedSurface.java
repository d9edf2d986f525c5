/*
 * Plain mutable holder with public fields, so code touching either token must synchronize on lock
 * itself.
 */
package app.camera;

import futures.DeferrableSurfaceToken;

/**
 * A surface whose termination and close completers are guarded by its lock.
 */
public final class ManagedSurface {
  public final Object lock = new Object();
  public DeferrableSurfaceToken terminationToken;
  public DeferrableSurfaceToken closeToken;
}
