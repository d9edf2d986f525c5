/*
 * Drives CameraPluginHandler in its recorder role. Audio and video packets pass through it to the
 * VideoRecorder, EncoderState and MuxerConfig fields below, which the tests inspect afterwards.
 * The tests pin when audio is queued, written or dropped. They also check that video goes on to
 * the encoder only until an error is recorded.
 */
package app;

import static org.junit.Assert.*;

import app.camera2.*;
import encoder.*;
import futures.DeferrableSurfaceToken;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.EncoderState;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    final VideoRecorder rec = new VideoRecorder();
    final EncoderState enc = new EncoderState(rec);
    final MuxerConfig mux = new MuxerConfig();
    final DeferrableSurfaceToken token = new DeferrableSurfaceToken();
    final CameraPluginHandler h = new CameraPluginHandler(rec, token, enc, mux);

    /**
     * Every audio packet must end up closed, whichever path the handler takes with it.
     */
    void send(int b) {
        var p = new AudioPacket(new byte[] {(byte) b});
        h.onAudioData(p);
        assertTrue(p.closed);
    }

    @Test public void disabledAudio() {
        rec.audioState = 3;
        var p = new AudioPacket(null);
        // Even when the handler fails, with audio state 3 and no data, the packet is still closed.
        assertThrows(AssertionError.class, () -> h.onAudioData(p));
        assertTrue(p.closed);
    }

    @Test public void audioQueuedThenMuxerStarted() {
        send(1);
        // Audio that arrives before any video is held back, so no muxer track exists yet. After a
        // video packet, the next audio starts track 0, and the held sample {1} is written ahead of
        // {2}.
        assertEquals(0, mux.tracks);
        h.onVideoData(new VideoPacket());
        send(2);
        assertEquals(Integer.valueOf(0), rec.audioTrack);
        assertArrayEquals(new byte[][] {{1}, {2}}, mux.samples.toArray());
    }

    @Test public void audioDroppedOrWritten() {
        // While stopping, audio is dropped rather than queued. Once a track is set, audio is
        // written straight to the muxer.
        rec.stopping = true;
        send(1);
        assertTrue(rec.pendingAudio.isEmpty());
        rec.audioTrack = 0;
        send(5);
        assertArrayEquals(new byte[][] {{5}}, mux.samples.toArray());
    }

    @Test public void videoAndListener() {
        var v = new VideoPacket();
        h.onVideoData(v);
        // Once an error cause is set, later video is no longer passed to the encoder.
        rec.errorCause = new Exception();
        h.onVideoData(new VideoPacket());
        assertEquals(List.of(v), enc.accepted);
        var l = new Listener() {};
        h.setListener(l);
        assertSame(l, rec.outputListener);
        // Cancelling focus completes the token's future with null rather than failing it.
        h.cancelFocus();
        assertTrue(token.future.isDone());
        assertNull(token.future.join());
    }
}
