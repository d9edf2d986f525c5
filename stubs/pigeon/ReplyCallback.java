// Stand-in for the pigeon reply to an announcement: hands Dart's decoded answer to the caller's callback.
package pigeon;

import messaging.ReplyHandler;
import support.ReplyFactory;

public final class ReplyCallback implements ReplyHandler {
    private final ReplyFactory callback;

    // kind names the announcing API; every answer is handled alike.
    public ReplyCallback(int kind, ReplyFactory callback) {
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        callback.reply(reply);
    }
}
