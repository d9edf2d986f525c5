// Stand-in for the camera library's deferred surface: the slot a consumer's surface arrives in.
package processing;

import android.view.Surface;

import java.util.concurrent.CompletableFuture;

public final class OutputSource {
    private final CompletableFuture<Surface> surface = new CompletableFuture<>();

    public CompletableFuture<Surface> getSurface() {
        return surface;
    }

    // A link still waiting for the surface fails.
    public void close() {
        surface.cancel(false);
    }
}
