// Stand-in for the camera library's input of a surface-processing node: one input, its outputs.
package processing;

import config.OutputConfig;

import java.util.List;

public final class OutputRequest {
    public final OutputSurface input;
    public final List<OutputConfig> outputs;

    public OutputRequest(OutputSurface input, List<OutputConfig> outputs) {
        this.input = input;
        this.outputs = outputs;
    }
}
