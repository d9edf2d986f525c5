// Stand-in for the camera library's logger.
package core;

import android.util.Log;

public final class CameraLog {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
