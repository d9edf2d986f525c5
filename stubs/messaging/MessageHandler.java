// Stand-in for the engine's decoded message handler contract.
package messaging;

public interface MessageHandler {
    void onMessage(Object message, ReplyHandler reply);
}
