// Stand-in for the engine's binary messenger contract: named channels carrying encoded bytes.
package messaging;

import app.dispatch.Scheduler;
import java.nio.ByteBuffer;
import tasks.TaskQueue;

public interface BinaryMessenger {
    // reply gets the handler's reply bytes, or null when no handler is set; it may be null itself.
    void sendMessage(String channel, ByteBuffer message, ReplyHandler reply);

    // A null handler clears the channel.
    void setMessageHandler(String channel, Scheduler handler);

    void setMessageHandlerOnQueue(String channel, Scheduler handler, TaskQueue queue);
}
