// Stand-in for the recorder's video encoder state, which takes the encoded video packets.
package support;

import consumers.PacketConsumer;
import encoder.VideoPacket;
import java.util.ArrayList;
import java.util.List;

public final class EncoderState implements PacketConsumer {
    public final List<VideoPacket> accepted = new ArrayList<>();

    @Override
    public void accept(VideoPacket packet) {
        accepted.add(packet);
    }
}
