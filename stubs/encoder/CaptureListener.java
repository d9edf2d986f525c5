// Stand-in for the encoder's callback: encoded data and lifecycle events.
package encoder;

import app.camera2.Listener;

public interface CaptureListener {
    void onAudioData(AudioPacket packet);

    void onVideoData(VideoPacket packet);

    void setListener(Listener listener);

    void onStop();

    void onDestroy();

    // Completes the recorder's token once encoding stops.
    void cancelFocus();
}
