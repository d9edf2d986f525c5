// Stand-in for the engine's reply adapter: decodes a channel's reply bytes and hands the value on.
package messaging;

import app.camera2.CameraPluginHandler;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ReplyWrapper implements ReplyHandler {
    public final CameraPluginHandler channel;
    public final ReplyHandler handler;

    public ReplyWrapper(CameraPluginHandler channel, ReplyHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void reply(Object reply) {
        handler.reply(((MessageCodec) channel.tertiary).decodeMessage((ByteBuffer) reply));
    }

    // Replies [result], or [error class name, message, cause] when call throws.
    public static void answer(ReplyHandler reply, Callable<?> call) {
        Object result;
        try {
            result = Arrays.asList(call.call());
        } catch (Throwable t) {
            result = Arrays.asList(t.getClass().getSimpleName(), t.getMessage(), Objects.toString(t.getCause(), null));
        }
        reply.reply(result);
    }
}
