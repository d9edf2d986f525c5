// Stand-in for the recorder's video encoder state, which takes the encoded video packets.
package support;

import consumers.PacketConsumer;
import encoder.VideoPacket;
import java.util.ArrayList;
import java.util.List;
import video.VideoRecorder;

public final class EncoderState implements PacketConsumer {
    public final List<VideoPacket> accepted = new ArrayList<>();
    private final VideoRecorder recorder;

    public EncoderState(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    // The first packet is the keyframe the recorder's muxer waits for.
    @Override
    public void accept(VideoPacket packet) {
        if (recorder.pendingVideo == null) {
            recorder.pendingVideo = packet;
        }
        accepted.add(packet);
    }
}
