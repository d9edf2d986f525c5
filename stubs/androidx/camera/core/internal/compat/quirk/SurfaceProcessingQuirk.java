// Stand-in for the camera library's quirk that can ask for surface processing as its workaround.
package androidx.camera.core.internal.compat.quirk;

public interface SurfaceProcessingQuirk {
    boolean workaroundBySurfaceProcessing();
}
