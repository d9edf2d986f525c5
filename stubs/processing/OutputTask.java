// Stand-in for the camera library's linked output: made once the output's surface arrives.
package processing;

import android.view.Surface;

import java.util.concurrent.CompletableFuture;

import core.OutputSpec;
import futures.Futures;
import util.Logger;

public final class OutputTask implements Futures.AsyncFunction {
    public final OutputSurface output;
    public final OutputSource source;
    public final int format;
    public final OutputSpec spec;
    // Null until the surface arrives.
    public Surface surface;

    public OutputTask(OutputSurface output, OutputSource source, int format, OutputSpec spec, Surface surface) {
        this.output = output;
        this.source = source;
        this.format = format;
        this.spec = spec;
        this.surface = surface;
    }

    // A surface arriving after the output was closed or invalidated is not linked.
    @Override
    public CompletableFuture apply(Object input) {
        Logger.checkState("Output closed or invalidated before its surface arrived.", !output.closed && output.surfaceSource == source);
        surface = (Surface) input;
        return CompletableFuture.completedFuture(this);
    }
}
