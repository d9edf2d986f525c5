// Stand-in for the pigeon caller's reply callback; announcements expect no result, so it drops the answer.
package support;

import messaging.ReplyHandler;

public final class ReplyFactory implements ReplyHandler {
    // kind names the announcing site; the callback is the same for all.
    public ReplyFactory(int kind) {
    }

    @Override
    public void reply(Object reply) {
    }
}
