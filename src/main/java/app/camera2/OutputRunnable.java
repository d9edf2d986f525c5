package app.camera2;

import java.util.Map;

import processing.OutputSurface;

/**
 * Kind 8, the only one: runs when an output of the surface-processing node is invalidated and links
 * the output's fresh surface source to the input again. The invalidation has already reset the
 * output's linked flag, so linkObserver's link-once check passes.
 */
public final class OutputRunnable implements Runnable {
    private final CameraPluginHandler handler;
    private final OutputSurface input;
    private final Map.Entry entry;

    public OutputRunnable(CameraPluginHandler handler, OutputSurface input, Map.Entry entry, int kind) {
        this.handler = handler;
        this.input = input;
        this.entry = entry;
    }

    @Override
    public final void run() {
        handler.linkObserver(input, entry);
    }
}
