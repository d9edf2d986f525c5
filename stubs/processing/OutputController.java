// Stand-in for the camera library's surface processor; keeps what it is handed.
package processing;

import java.util.ArrayList;
import java.util.List;

public final class OutputController {
    public OutputSource inputRequest;
    public final List<OutputTask> outputs = new ArrayList<>();
    public boolean released;

    public void onInputSurface(OutputSource request) {
        inputRequest = request;
    }

    public void onOutputSurface(OutputTask output) {
        outputs.add(output);
    }

    public void release() {
        released = true;
    }
}
