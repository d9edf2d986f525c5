// Stand-in for a copy of an encoded audio buffer, kept after the packet is closed.
package encoder;

public final class AudioBuffer {
    public final byte[] data;

    public AudioBuffer(AudioPacket packet) {
        this.data = packet.data.clone();
    }
}
