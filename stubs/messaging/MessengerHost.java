// Stand-in for the engine's binary messenger: delivers bytes to the handler set on a name, in process.
package messaging;

import app.dispatch.Scheduler;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import queue.WorkQueue;
import tasks.TaskQueue;

public class MessengerHost implements BinaryMessenger {
    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();

    public WorkQueue createTaskQueue() {
        return new WorkQueue();
    }

    @Override
    public void sendMessage(String channel, ByteBuffer message, ReplyHandler reply) {
        ReplyHandler out = reply == null ? bytes -> { } : reply;
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            out.reply(null);
        } else {
            // Runs the handler at once, on the sender's thread; Flutter's messenger passes the
            // message to the Dart side and replies asynchronously.
            handler.onMessage(message, out);
        }
    }

    @Override
    public void setMessageHandler(String channel, Scheduler handler) {
        setMessageHandlerOnQueue(channel, handler, null);
    }

    @Override
    public void setMessageHandlerOnQueue(String channel, Scheduler handler, TaskQueue queue) {
        if (handler == null) {
            handlers.remove(channel);
        } else if (queue == null) {
            handlers.put(channel, handler);
        } else {
            handlers.put(channel, (message, reply) -> queue.execute(() -> handler.onMessage(message, reply)));
        }
    }
}
