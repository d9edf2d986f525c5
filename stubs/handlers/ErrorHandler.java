// Stand-in for the camera library's callback of an output link.
package handlers;

import android.util.Log;

import app.camera2.CameraPluginHandler;
import futures.Futures;
import processing.OutputController;
import processing.OutputSurface;
import processing.OutputTask;

public final class ErrorHandler implements Futures.Callback {
    private final CameraPluginHandler handler;
    private final int priority;
    private final OutputSurface output;

    // priority is the android.util.Log priority a failure is logged at.
    public ErrorHandler(CameraPluginHandler handler, int priority, OutputSurface output) {
        this.handler = handler;
        this.priority = priority;
        this.output = output;
    }

    @Override
    public void onSuccess(Object result) {
        ((OutputController) handler.primary).onOutputSurface((OutputTask) result);
    }

    @Override
    public void onFailure(Throwable error) {
        Log.println(priority, "SurfaceProcessor", "Output " + output + " not linked: " + error);
    }
}
