// Stand-in for the camera library's deferred surface: the slot a consumer's surface arrives in.
package processing;

import android.view.Surface;

import java.util.concurrent.CompletableFuture;

import app.camera.BoundCamera;

public final class OutputSource {
    private final CompletableFuture<Surface> surface = new CompletableFuture<>();
    // Set when the slot is handed out as an input's surface request: the camera drawing into it.
    public BoundCamera camera;

    // The consumer completes this future with its surface.
    public CompletableFuture<Surface> getSurface() {
        return surface;
    }

    // A link still waiting for the surface fails.
    public void close() {
        surface.cancel(false);
    }
}
