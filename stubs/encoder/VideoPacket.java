// Stand-in for an encoded video buffer from the encoder.
package encoder;

public final class VideoPacket {
}
