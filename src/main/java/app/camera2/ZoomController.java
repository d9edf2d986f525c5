/*
 * Contract for crop-region zoom: callers write the crop into each request through applyCropRegion
 * and feed results back through onCaptureCompleted, which is how a pending token can complete;
 * reset clears that state.
 */
package app.camera2;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

import capture.CaptureRequestBuilder;
import futures.DeferrableSurfaceToken;

/**
 * Camera2 zoom by crop region. A token handed to setZoomRatio completes once a capture result
 * carries the new crop, or fails when it is replaced or the camera resets.
 */
public interface ZoomController {
    void onCaptureCompleted(TotalCaptureResult result);

    void applyCropRegion(CaptureRequestBuilder builder);

    float getMinZoom();

    Rect getZoomCropRect();

    void setZoomRatio(float zoomRatio, DeferrableSurfaceToken token);

    float getMaxZoom();

    void reset();
}
