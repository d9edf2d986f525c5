/*
 * Checks CameraPluginHandler in its zoom role over a 4000x3000 active array built from Robolectric
 * camera characteristics. It covers the crop rectangle a ratio gives, the zoom range, and the crop
 * option written to a request builder. It also covers how each ratio's DeferrableSurfaceToken is
 * settled by capture results, by a newer ratio or by a reset. One test instead uses an int-built
 * handler, whose list of sessions in primary is copied on each snapshot.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.camera2.*;
import android.hardware.camera2.impl.*;
import app.camera.OptionPriority;
import app.camera2.CameraPluginHandler;
import capture.CaptureRequestBuilder;
import characteristics.CharacteristicsProvider;
import futures.DeferrableSurfaceToken;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    /**
     * At ratio 2 the crop is half each side, 2000x1500, centred: (4000-2000)/2 = 1000 and
     * (3000-1500)/2 = 750.
     */
    static final Rect ACTIVE = new Rect(0, 0, 4000, 3000), CROP = new Rect(1000, 750, 3000, 2250);
    final DeferrableSurfaceToken token = new DeferrableSurfaceToken();

    static CameraPluginHandler zoom(float max) {
        var c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, ACTIVE);
        // A max of 0 or less leaves the key unset, so that case is tested too.
        if (max > 0) shadowOf(c).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, max);
        return new CameraPluginHandler(new CharacteristicsProvider(c));
    }

    CameraPluginHandler zoomed() {
        var z = zoom(0);
        z.setZoomRatio(2f, token);
        return z;
    }

    static TotalCaptureResult result(Rect crop) {
        // Builds a completed result whose request carries the given crop region, as a camera frame
        // would report it.
        var b = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", null);
        b.set(CaptureRequest.SCALER_CROP_REGION, crop);
        return new TotalCaptureResult("0", new CameraMetadataNative(), b.build(), 0, 0, null, 0, new PhysicalCaptureResultInfo[0]);
    }

    static String state(DeferrableSurfaceToken t) {
        // Reads a token as "pending" while unfinished, "null" once completed with null, or as the
        // failure message.
        return t.future.handle((v, e) -> e == null ? "" + v : e.getMessage()).getNow("pending");
    }

    @Test public void cropRect() {
        assertEquals(ACTIVE, zoom(0).getZoomCropRect());
        assertEquals(CROP, zoomed().getZoomCropRect());
    }

    @Test public void minAndMaxZoom() {
        assertEquals(1f, zoom(0).getMinZoom(), 0);
        assertEquals(1f, zoom(0).getMaxZoom(), 0);
        // A missing max, or one below 1, still gives 1.
        assertEquals(1f, zoom(0.5f).getMaxZoom(), 0);
        assertEquals(4f, zoom(4f).getMaxZoom(), 0);
    }

    @Test public void applyCropRegion() {
        var b = new CaptureRequestBuilder();
        zoom(0).applyCropRegion(b);
        // At the default ratio no crop option is written.
        assertTrue(b.options.isEmpty());
        zoomed().applyCropRegion(b);
        // Once zoomed, the crop is written at REQUIRED priority.
        assertEquals(Map.of(CaptureRequest.SCALER_CROP_REGION, Map.entry(CROP, OptionPriority.REQUIRED)), b.options);
    }

    @Test public void snapshotSessions() {
        var h = new CameraPluginHandler(7);
        assertTrue(h.snapshotSessions().isEmpty());
        ((List) h.primary).add("s");
        assertEquals(List.of("s"), h.snapshotSessions());
        // Each snapshot is a new list, so later changes to primary do not reach it.
        assertNotSame(h.primary, h.snapshotSessions());
    }

    @Test public void tokenPaths() {
        var next = new DeferrableSurfaceToken();
        var z = zoomed();
        z.setZoomRatio(2f, next);
        // Setting a new ratio fails the token still waiting on the previous one.
        assertEquals("There is a new zoomRatio being set", state(token));
        // A result still showing the full array leaves the waiting token pending. The result with
        // the target crop then completes it with null.
        z.onCaptureCompleted(result(ACTIVE));
        assertEquals("pending", state(next));
        z.onCaptureCompleted(result(CROP));
        assertEquals("null", state(next));
        z.setZoomRatio(2f, next = new DeferrableSurfaceToken());
        // reset fails any waiting token with "Camera is not active." and returns the crop to the
        // full array.
        z.reset();
        assertEquals("Camera is not active.", state(next));
        assertEquals(ACTIVE, z.getZoomCropRect());
    }
}
