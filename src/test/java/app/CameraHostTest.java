/*
 * Robolectric tests of the camera host API over an in-memory messenger and instance manager:
 * binding a selector's camera to a lifecycle, listing camera infos, unbinding, sending image
 * planes, and the refusals. They check that each native object gets one identifier and one create
 * message however often it is returned, and that the repository's operating mode follows the
 * binds.
 */
package app;

import static org.junit.Assert.*;

import androidx.lifecycle.LifecycleOwner;
import app.camera.BoundCamera;
import app.camera2.CameraPluginHandler;
import app.camera2.ExposureState;
import core.*;
import java.nio.ByteBuffer;
import java.util.*;
import messaging.MessengerHost;
import messaging.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pigeon.InstanceManager;
import provider.CameraRepository;
import provider.ProcessCameraProvider;

@RunWith(RobolectricTestRunner.class)
public class CameraHostTest {
    MessengerHost messenger = new MessengerHost();
    InstanceManager im = new InstanceManager();
    CameraRepository repo = new CameraRepository();
    /**
     * Front's info is 0 and back's is 1; the selector is built with 1, so binding must pick back.
     */
    BoundCamera front = new BoundCamera(new CameraInfo(0)), back = new BoundCamera(new CameraInfo(1));
    ProcessCameraProvider provider = new ProcessCameraProvider(new CameraXInstance(new ExposureState(repo), repo));
    /**
     * host differs from the handler built in refusals only by the lifecycle owner set in the
     * initializer block.
     */
    CameraPluginHandler host = new CameraPluginHandler(messenger, im, null);
    Long pid = im.addInstance(provider), sid = im.addInstance(new CameraSelector(1)), uid = im.addInstance(new UseCase());
    List<Long> uids = List.of(uid);

    { repo.cameras.addAll(List.of(front, back)); host.quaternary = (LifecycleOwner) () -> null; }

    /**
     * Registers a handler on the named API's create channel that records each decoded message and
     * replies with an empty list; the list is live, so messages sent after this call land in it.
     */
    List heard(String api) {
        List got = new ArrayList<>();
        new CameraPluginHandler(messenger, "dev.flutter.pigeon." + api + ".create", new StandardMessageCodec())
                .setHandler((m, r) -> { got.add(m); r.reply(List.of()); });
        return got;
    }

    @Test public void bind() {
        List heard = heard("CameraFlutterApi");
        Long id = host.bindToLifecycle(pid, sid, uids);
        // A second bind returns the same identifier and sends no second create message.
        assertEquals(id, host.bindToLifecycle(pid, sid, uids));
        assertEquals(List.of(List.of(id)), heard);
        assertSame(back, ((provider.LifecycleCamera) im.getInstance(id)).camera);
        assertEquals(1, repo.cameraOperatingMode);
    }

    @Test public void cameraInfos() {
        List heard = heard("CameraInfoFlutterApi");
        List ids = host.getAvailableCameraInfos(pid);
        // Repeating the call reuses both identifiers, so only two create messages are heard in
        // total.
        assertEquals(ids, host.getAvailableCameraInfos(pid));
        assertEquals(List.of(im.getIdentifier(front.getCameraInfo()), im.getIdentifier(back.getCameraInfo())), ids);
        assertEquals(2, heard.size());
    }

    @Test public void hasLifecycleCamera() {
        host.bindToLifecycle(pid, sid, uids);
        assertTrue(host.hasLifecycleCamera(pid, uid));
        // A use case that was never bound has no camera.
        assertFalse(host.hasLifecycleCamera(pid, im.addInstance(new UseCase())));
    }

    @Test public void unbind() {
        host.bindToLifecycle(pid, sid, uids);
        host.unbindUseCases(pid, uids);
        assertFalse(host.hasLifecycleCamera(pid, uid));
        host.bindToLifecycle(pid, sid, uids);
        host.unbindAll(pid);
        assertFalse(host.hasLifecycleCamera(pid, uid));
        // unbindAll puts the operating mode back to 0, unset.
        assertEquals(0, repo.cameraOperatingMode);
    }

    @Test public void imagePlanes() {
        List heard = heard("PlaneProxyFlutterApi");
        // Position 1 skips the leading 9, so only the remaining bytes 1 and 2 may be sent.
        ImagePlane plane = new ImagePlane(ByteBuffer.wrap(new byte[] {9, 1, 2}).position(1), 1, 3);
        Long img = im.addInstance(new ImageProxy(plane));
        CameraPluginHandler api = new CameraPluginHandler(messenger, im);
        List ids = api.getImagePlanes(img);
        assertEquals(List.of(im.getIdentifier(plane)), ids);
        assertEquals(ids, api.getImagePlanes(img));
        assertEquals(1, heard.size());
        List sent = (List) heard.get(0);
        assertArrayEquals(new byte[] {1, 2}, (byte[]) sent.get(1));
        // The message is identifier, bytes, then the two ints arriving as the longs 1 and 3.
        assertEquals(List.of(ids.get(0), 1L, 3L), List.of(sent.get(0), sent.get(2), sent.get(3)));
    }

    @Test public void refusals() {
        assertThrows(IllegalStateException.class, () -> new CameraPluginHandler(messenger, im, null).bindToLifecycle(pid, sid, uids));
        assertThrows(NullPointerException.class, () -> host.bindToLifecycle(pid, 99L, uids));
        // Mode 2, concurrent, refuses single-camera bind and unbindUseCases.
        ProcessCameraProvider.setCameraOperatingMode(provider, 2);
        assertThrows(UnsupportedOperationException.class, () -> host.bindToLifecycle(pid, sid, uids));
        assertThrows(UnsupportedOperationException.class, () -> host.unbindUseCases(pid, uids));
        // unbindAll is still allowed in mode 2 and clears it, so the next bind succeeds.
        host.unbindAll(pid);
        host.bindToLifecycle(pid, sid, uids);
        // With no state left to read the operating mode from, bind fails with
        // IllegalStateException.
        provider.cameraX.state = null;
        assertEquals("CameraX not initialized yet.",
                assertThrows(IllegalStateException.class, () -> host.bindToLifecycle(pid, sid, uids)).getMessage());
    }
}
