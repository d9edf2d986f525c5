/*
 * Packages a deferred link: the constructor captures the handler, the output surface and the map
 * entry, and run hands the surface and entry to CameraPluginHandler.linkObserver, so the link
 * happens on whatever thread later runs it.
 */
package app.camera2;

import java.util.Map;

import processing.OutputSurface;

/**
 * Kind 8, the only one: an invalidated output of the processing node is linked again. The
 * invalidation has already cleared its linked flag, so linkObserver's link-once check passes.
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
