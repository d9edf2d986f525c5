/*
 * Drives CameraPluginHandler as a surface-processing node that reports to an OutputController. One
 * input OutputSurface, a 1920x1080 stream cropped to its left half (960x1080), is split into
 * outputs by configureOutputs. Each output's transform, crop, rotation and mirroring are derived
 * from the input and its OutputConfig. Surfaces provided later become OutputTask entries on the
 * controller. Closing the input or disposing the node closes every output.
 */
package app;

import static org.junit.Assert.*;

import android.graphics.*;
import android.util.Size;
import android.view.Surface;
import app.camera.*;
import app.camera2.CameraPluginHandler;
import config.OutputConfig;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import processing.*;

@RunWith(RobolectricTestRunner.class)
public class SurfaceProcessingTest {
    final OutputController ctl = new OutputController();
    final CameraPluginHandler node = new CameraPluginHandler(new BoundCamera(null), ctl);
    final OutputSurface in = new OutputSurface(1, 34, new StreamSpec(new Size(1920, 1080)), new Matrix(), true,
            new Rect(0, 0, 960, 1080), 90, -1, false);
    final Rect full = new Rect(0, 0, 1920, 1080);
    // a: turned 90 to portrait; b: mirrored, keeping the input crop.
    final OutputConfig a = new OutputConfig(1, 1, full, new Size(720, 1280), 90, false, false);
    final OutputConfig b = new OutputConfig(1, 2, full, new Size(1280, 720), 0, true, true);

    OutputResultMap configure(OutputConfig... c) {
        return node.configureOutputs(new OutputRequest(in, List.of(c)));
    }

    static Surface provide(OutputSurface o) {
        Surface s = new Surface(new SurfaceTexture(0));
        o.surfaceSource.getSurface().complete(s);
        return s;
    }

    @Test
    public void configureOutputs() {
        // Sensor x=10 maps to input buffer x=0, so the point traced below is the input's top-left
        // corner.
        in.sensorTransform.setTranslate(-10, 0);
        OutputResultMap map = configure(a, b);
        OutputSurface oa = (OutputSurface) map.get(a), ob = (OutputSurface) map.get(b);
        float[] p = {10, 0};
        // a turns the full frame 90 degrees into 720x1280, so the input's top-left corner lands at
        // the top-right, (720, 0).
        oa.sensorTransform.mapPoints(p);
        assertArrayEquals(new float[] {720, 0}, p, 0.01f);
        assertEquals(new Rect(0, 0, 720, 1280), oa.surfaceCropRect);
        // b keeps the input's left-half crop, which scales to x 0..640 in the 1280-wide output.
        // Mirroring then moves it to 640..1280.
        assertEquals(new Rect(640, 0, 1280, 720), ob.surfaceCropRect);
        // The surface keeps whatever turn the output did not apply itself: 0 for a, which already
        // turns 90, and 90 for b, which turns none.
        assertEquals(0, oa.surfaceRotation);
        assertEquals(90, ob.surfaceRotation);
        assertFalse(oa.mirrored);
        assertTrue(ob.mirrored);
        assertEquals(new Size(1280, 720), ob.streamSpec.surfaceResolution);
        // The controller is handed the input's own surface source.
        assertSame(in.surfaceSource, ctl.inputRequest);
        Surface sa = provide(oa);
        provide(ob);
        // Each provided surface adds one task, in order. a's task carries rotation 90, and b's
        // task keeps format 2.
        OutputTask la = ctl.outputs.get(0);
        assertSame(sa, la.surface);
        assertEquals(90, la.spec.rotationDegrees());
        assertEquals(2, ctl.outputs.get(1).format);
        // After invalidate, a new surface for a adds a third task instead of replacing the first.
        oa.invalidate();
        Surface again = provide(oa);
        assertSame(again, ctl.outputs.get(2).surface);
        // Closing the input closes every output made from it.
        in.close();
        assertTrue(oa.closed && ob.closed);
    }

    @Test
    public void dispose() {
        OutputResultMap map = configure(a, b);
        node.dispose();
        // Disposing the node both releases the controller and closes every output it configured.
        assertTrue(ctl.released);
        for (Object o : map.values()) assertTrue(((OutputSurface) o).closed);
    }

    @Test
    public void refusals() {
        // Unlike a, this asks for a landscape 1280x720 output from a 90-degree turn of the full
        // frame, and it is refused.
        assertThrows(IllegalArgumentException.class,
                () -> configure(new OutputConfig(1, 1, full, new Size(1280, 720), 90, false, false)));
        Exception e = assertThrows(IllegalArgumentException.class,
                () -> configure(new OutputConfig(1, 1, new Rect(960, 0, 1920, 1080), new Size(960, 1080), 0, false, true)));
        assertTrue(e.getMessage().contains("must contain"));
        Map.Entry first = (Map.Entry) configure(a).entrySet().iterator().next();
        // An output already linked by configureOutputs cannot be linked a second time.
        e = assertThrows(IllegalStateException.class, () -> node.linkObserver(in, first));
        assertEquals("Consumer can only be linked once.", e.getMessage());
    }
}
