// Stand-in for the camera library's trace naming: section names cut to the platform's 127-char limit.
package tracing;

public final class TraceNames {
    public static String traceName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
