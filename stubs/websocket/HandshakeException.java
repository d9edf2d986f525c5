// Stand-in for the websocket client's handshake failure.
package websocket;

public final class HandshakeException extends RuntimeException {
    public HandshakeException(String message) {
        super(message);
    }
}
