// Stand-in for the engine's method channel: a call is the list [method, arguments], answered with
// [result], [code, message, details], or null when the method is not implemented.
package messaging;

import app.camera2.CameraPluginHandler;
import tasks.TaskQueue;

public final class MethodChannel {
    private final CameraPluginHandler channel;

    public MethodChannel(BinaryMessenger messenger, String name, ChannelOptions options, TaskQueue queue) {
        channel = new CameraPluginHandler(messenger, name, options.codec, queue, 21);
    }

    public void setMethodCallHandler(MessageHandler handler) {
        channel.setHandler(handler);
    }
}
