// Stand-in for the media muxer; records its tracks and the samples written to it.
package video;

import java.util.ArrayList;
import java.util.List;

public final class MuxerConfig {
    public int tracks;
    public final List<byte[]> samples = new ArrayList<>();

    public int addTrack() {
        return tracks++;
    }

    /**
     * Appends the sample with no started-state check, unlike Android's MediaMuxer, which throws
     * before start.
     */
    public void writeSampleData(byte[] data) {
        samples.add(data);
    }
}
