// Stand-in for the camera library's map from each output config to its output stream.
package processing;

import java.util.LinkedHashMap;

// Raw: the caller casts its entry set to Set<Map.Entry>.
public final class OutputResultMap extends LinkedHashMap {
    public OutputResultMap(int initialCapacity) {
        super(initialCapacity);
    }

    public void closeOutputs() {
        for (Object output : values()) {
            ((OutputSurface) output).close();
        }
    }
}
