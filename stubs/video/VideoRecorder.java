// Stand-in for the video recorder's muxing state.
package video;

import app.camera2.Listener;
import encoder.AudioBuffer;
import encoder.AudioPacket;
import encoder.VideoPacket;
import java.util.ArrayDeque;

public final class VideoRecorder {
    // 3 means audio is disabled.
    public int audioState;
    public Integer audioTrack;
    public boolean stopping;
    public final AudioQueue pendingAudio = new AudioQueue();
    public VideoPacket pendingVideo;
    public Throwable errorCause;
    public Listener outputListener;

    /**
     * Adds no video track and writes no pending keyframe, both of which the recorder's muxer setup
     * does first.
     */
    public void startMuxer(MuxerConfig muxer) {
        audioTrack = muxer.addTrack();
        while (!pendingAudio.isEmpty()) {
            muxer.writeSampleData(pendingAudio.poll().data);
        }
    }

    public void writeAudioData(AudioPacket packet, MuxerConfig muxer) {
        muxer.writeSampleData(packet.data);
    }

    public static final class AudioQueue extends ArrayDeque<AudioBuffer> {
        public void enqueue(AudioBuffer buffer) {
            add(buffer);
        }
    }
}
