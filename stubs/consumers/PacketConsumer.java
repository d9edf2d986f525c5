// Stand-in for a consumer of encoded video packets.
package consumers;

import encoder.VideoPacket;

public interface PacketConsumer {
    void accept(VideoPacket packet);
}
