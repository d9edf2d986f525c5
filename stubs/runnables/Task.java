// Stand-in for the camera library's posted clean-up task of a processing node.
package runnables;

import app.camera2.CameraPluginHandler;
import processing.OutputResultMap;

// Kind 20, the only one: closes every output the node configured, if any.
public final class Task implements Runnable {
    private final CameraPluginHandler handler;

    public Task(int kind, CameraPluginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        OutputResultMap results = (OutputResultMap) handler.tertiary;
        if (results != null) {
            results.closeOutputs();
        }
    }
}
