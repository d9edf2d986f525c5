// Stand-in for the language runtime's null checks, which report the caller and hide their own frames.
package errors;

import app.camera.PluginUtils;

import java.util.Arrays;

public final class ErrorReporter {
    public static void checkNotNull(Object value) {
        if (value == null) {
            // Kotlin's Intrinsics.checkNotNull throws a NullPointerException here, but this stub
            // throws an IllegalStateException.
            throw new IllegalStateException("Required value was null.");
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw sanitizeStackTrace(ErrorReporter.class.getName(), new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        PluginUtils.checkParameterNotNull(value == null ? 0 : 1, name);
    }

    /** Drops every frame up to and including the last one of the named class. */
    public static <T extends Throwable> T sanitizeStackTrace(String className, T error) {
        StackTraceElement[] trace = error.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().equals(className)) {
                last = i;
            }
        }
        error.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return error;
    }

    /** Makes a channel; this stand-in only tracks closing, the one thing its holder does with it. */
    public static Channel createChannel(int capacity, int overflow, int flags) {
        return new Channel();
    }

    public static final class Channel {
        public volatile boolean closed;

        public void close() {
            closed = true;
        }
    }
}
