// Stand-in for the camera library's precondition and logging helpers.
package util;

import android.util.Log;

public final class Logger {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Logs unconditionally, without the camera library's log-level check on the tag.
     */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
