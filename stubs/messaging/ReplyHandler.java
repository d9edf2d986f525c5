// Stand-in for the engine's reply contract: receives a reply, decoded or as bytes.
package messaging;

public interface ReplyHandler {
    void reply(Object reply);
}
