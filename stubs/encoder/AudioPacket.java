// Stand-in for an encoded audio buffer from the encoder; closing hands it back.
package encoder;

public final class AudioPacket {
    public final byte[] data;
    public boolean closed;

    public AudioPacket(byte[] data) {
        this.data = data;
    }

    public void close() {
        closed = true;
    }
}
