/*
 * build passes the current resolution reference, null allowed, into a new spec.
 */
package app.camera;

import android.util.Size;

/**
 * Mutable form of a StreamSpec; the resolution set here is the built spec's surfaceResolution.
 */
public final class StreamSpecBuilder {
   public Size resolution;

   public StreamSpec build() {
      return new StreamSpec(resolution);
   }
}
