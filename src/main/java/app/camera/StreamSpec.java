/*
 * Immutable stream spec; toBuilder followed by StreamSpecBuilder.build round-trips the surface
 * resolution, so a changed copy can be made without touching this spec.
 */
package app.camera;

import android.util.Size;

/**
 * What a stream was configured with: the resolution of the surface it fills.
 */
public final class StreamSpec {
   public final Size surfaceResolution;

   public StreamSpec(Size surfaceResolution) {
      this.surfaceResolution = surfaceResolution;
   }

   /** A builder holding this spec's values. */
   public StreamSpecBuilder toBuilder() {
      StreamSpecBuilder builder = new StreamSpecBuilder();
      builder.resolution = surfaceResolution;
      return builder;
   }
}
