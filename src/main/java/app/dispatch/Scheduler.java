/*
 * Adapts a value-level MessageHandler to a byte-level channel; the codec is read again from the
 * channel's tertiary field on every message, so it is fixed by the channel, not by this adapter.
 */
package app.dispatch;

import java.nio.ByteBuffer;

import app.camera2.CameraPluginHandler;
import messaging.MessageCodec;
import messaging.MessageHandler;
import messaging.ReplyHandler;

/**
 * Binary handler of a message channel: decodes incoming bytes with the channel's codec (held in
 * its tertiary), hands the value to the handler and sends the handler's reply back encoded.
 */
public final class Scheduler implements MessageHandler {
    public final CameraPluginHandler channel;
    public final MessageHandler handler;

    public Scheduler(CameraPluginHandler channel, MessageHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public final void onMessage(Object message, ReplyHandler reply) {
        MessageCodec codec = (MessageCodec) channel.tertiary;
        // The incoming message must be a ByteBuffer, and the reply lambda encodes with the same
        // codec before replying.
        handler.onMessage(codec.decodeMessage((ByteBuffer) message), value -> reply.reply(codec.encodeMessage(value)));
    }
}
