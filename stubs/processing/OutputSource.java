// Stand-in for the camera library's deferred surface: the slot a consumer's surface arrives in.
package processing;

import android.view.Surface;

import java.util.concurrent.CompletableFuture;

import app.camera.BoundCamera;

public final class OutputSource {
    private final CompletableFuture<Surface> surface = new CompletableFuture<>();
    // The camera drawing into an input's slot.
    public BoundCamera camera;

    public CompletableFuture<Surface> getSurface() {
        return surface;
    }

    // A link still waiting for the surface fails.
    public void close() {
        surface.cancel(false);
    }
}
