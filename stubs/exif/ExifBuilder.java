// Stand-in for the camera library's EXIF attribute collector.
package exif;

import java.util.HashMap;
import java.util.Map;

public final class ExifBuilder {
    public final Map<String, String> attributes = new HashMap<>();

    public void setAttribute(String name, String value, Map<String, String> attributes) {
        attributes.put(name, value);
    }
}
