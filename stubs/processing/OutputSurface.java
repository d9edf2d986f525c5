// Stand-in for the camera library's surface edge: one stream between processing nodes.
package processing;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import app.camera.BoundCamera;
import app.camera.StreamSpec;
import concurrent.ThreadUtils;
import util.Logger;

public final class OutputSurface {
    public final StreamSpec streamSpec;
    public final Matrix sensorTransform;
    public final boolean hasCameraTransform;
    public final Rect surfaceCropRect;
    public final int surfaceRotation;
    public final boolean mirrored;
    public final List<Runnable> closeListeners = new ArrayList<>();
    private final List<Runnable> invalidatedListeners = new ArrayList<>();
    // Replaced, and linked cleared, on every invalidation.
    public OutputSource surfaceSource = new OutputSource();
    public boolean linked;
    public boolean closed;

    public OutputSurface(int targets, int format, StreamSpec streamSpec, Matrix sensorTransform, boolean hasCameraTransform,
            Rect surfaceCropRect, int surfaceRotation, int targetRotation, boolean mirrored) {
        // targets, format and targetRotation are dropped here; the library's surface edge keeps
        // them.
        this.streamSpec = streamSpec;
        this.sensorTransform = sensorTransform;
        this.hasCameraTransform = hasCameraTransform;
        this.surfaceCropRect = surfaceCropRect;
        this.surfaceRotation = surfaceRotation;
        this.mirrored = mirrored;
    }

    // The camera fills this stream through its own surface slot.
    public OutputSource createSurfaceRequest(BoundCamera camera, boolean primary) {
        ThreadUtils.checkMainThread();
        checkNotClosed();
        // Every call returns the same slot here; the library builds a new surface request on each
        // call.
        return surfaceSource;
    }

    public void addOnInvalidatedListener(Runnable listener) {
        invalidatedListeners.add(listener);
    }

    // The consumer wants a new surface: a fresh, unlinked slot replaces the old before listeners run.
    public void invalidate() {
        ThreadUtils.checkMainThread();
        checkNotClosed();
        surfaceSource.close();
        surfaceSource = new OutputSource();
        linked = false;
        for (Runnable listener : new ArrayList<>(invalidatedListeners)) {
            listener.run();
        }
    }

    public void checkNotClosed() {
        Logger.checkState("Edge is already closed.", !closed);
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        surfaceSource.close();
        for (Runnable listener : new ArrayList<>(closeListeners)) {
            listener.run();
        }
    }
}
