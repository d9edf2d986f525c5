/*
 * Exercises CameraPluginHandler in several unrelated roles, chosen by which constructor is called,
 * and reads results from its primary, secondary and tertiary fields. The roles are closing a
 * channel when a lifecycle job completes, building an emoji metadata table, composing and checking
 * a WebSocket handshake, and constructing an object without running its constructor. CacheKey
 * equality and DeferrableSurfaceCallback token storage are checked alongside. Each test builds its
 * own handler, so no state carries between tests.
 */
package app;

import static org.junit.Assert.*;

import android.util.Base64;
import app.camera.DeferrableSurfaceCallback;
import app.camera.ManagedSurface;
import app.camera2.CameraPluginHandler;
import app.dispatch.CacheKey;
import concurrent.Handle;
import concurrent.Key;
import concurrent.LifecycleHolder;
import emoji.MetadataTable;
import errors.ErrorReporter;
import fonts.FontData;
import futures.DeferrableSurfaceToken;
import java.net.URI;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import policy.Policy;
import request.Request;
import websocket.HandshakeException;

@RunWith(RobolectricTestRunner.class)
public class SmallRolesTest {
    /**
     * In the lifecycle role, the tertiary field holds the channel whose closed flag is read.
     */
    private static boolean closed(CameraPluginHandler h) {
        return ((ErrorReporter.Channel) h.tertiary).closed;
    }

    @Test
    public void completingTheHandleClosesTheChannel() {
        LifecycleHolder holder = new LifecycleHolder();
        Handle handle = new Handle();
        // The job is put into the context before the handler is built. Completing it afterwards is
        // what closes the channel.
        holder.getContext().put(Key.KEY, handle);
        CameraPluginHandler h = new CameraPluginHandler(holder, null, null);
        assertFalse(closed(h));
        handle.complete();
        assertTrue(closed(h));
    }

    @Test
    public void noHandleNoHook() {
        // With no job in the context, construction still succeeds and nothing ever closes the
        // channel.
        CameraPluginHandler h = new CameraPluginHandler(new LifecycleHolder(), null, null);
        assertFalse(closed(h));
    }

    @Test
    public void emojiSequencesLookUpTheirEntries() {
        // Two entries: id 0x1F600 with a one-code-point sequence, and id 0x1F44D with the
        // two-code-point sequence 0x1F44D, 0x1F3FB.
        FontData fd = new FontData(new int[] {0x1F600, 0x1F44D}, new int[][] {{0x1F600}, {0x1F44D, 0x1F3FB}});
        CameraPluginHandler h = new CameraPluginHandler(null, fd);
        MetadataTable t = (MetadataTable) h.tertiary;
        assertEquals(0x1F44D, t.find(0x1F44D, 0x1F3FB).getId());
        assertEquals(0x1F600, t.find(0x1F600).getId());
        // A lone 0x1F44D is only the start of a stored sequence, so the lookup gives null.
        assertNull(t.find(0x1F44D));
        // The secondary char array holds the ids as UTF-16. 0x1F600 fills chars 0 and 1 as a
        // surrogate pair, so 0x1F44D starts at char 2 and spans two chars.
        assertEquals(new String(Character.toChars(0x1F44D)), new String((char[]) h.secondary, 2, 2));
    }

    @Test
    public void entryWithNoCodepointsFails() {
        FontData fd = new FontData(new int[] {0x1F600}, new int[][] {{}});
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new CameraPluginHandler(null, fd));
        // An entry whose code point sequence is empty is refused with this message.
        assertEquals("invalid metadata codepoint length", e.getMessage());
    }

    @Test
    public void handshakeRequestBytes() throws Exception {
        HashMap<String, String> extra = new HashMap<>();
        // The Host given in the extra headers is never sent. Host comes from the URI, with its
        // port: h:81.
        extra.put("Host", "evil");
        extra.put("X-A", "b");
        CameraPluginHandler h = new CameraPluginHandler(new URI("ws://h:81/p?q=1"), extra);
        h.secondary = "chat";
        String key = (String) h.tertiary;
        // The key must decode from Base64 to exactly 16 bytes.
        assertEquals(16, Base64.decode(key, 0).length);
        // Expected order: the request line, then Host, Upgrade, Connection, version and key, then
        // the protocol taken from secondary, then the extra headers, then a blank line.
        assertEquals("GET /p?q=1 HTTP/1.1\r\nHost: h:81\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Version: 13\r\nSec-WebSocket-Key: " + key + "\r\nSec-WebSocket-Protocol: chat\r\n"
                + "X-A: b\r\n\r\n", new String(h.buildHandshakeRequest(), "UTF-8"));
        h = new CameraPluginHandler(new URI("ws://example.org/a%20b?q=x%26y"), null);
        // The path and query go out in their raw, still-encoded form, so %20 and %26 stay as they
        // are.
        assertTrue(new String(h.buildHandshakeRequest(), "UTF-8").startsWith("GET /a%20b?q=x%26y HTTP/1.1\r\n"));
        h = new CameraPluginHandler(new URI("ws://example.org"), null);
        // A URI with no path requests "/".
        assertTrue(new String(h.buildHandshakeRequest(), "UTF-8").startsWith("GET / HTTP/1.1\r\n"));
    }

    private static String statusError(String line) {
        return assertThrows(HandshakeException.class, () -> CameraPluginHandler.checkHandshakeStatus(line)).getMessage();
    }

    @Test
    public void handshakeStatus() {
        // Only 101 passes. 404 and 407 have their own messages, and any other code is named in a
        // generic message.
        CameraPluginHandler.checkHandshakeStatus("HTTP/1.1 101 Switching Protocols");
        assertEquals("connection failed: 404 not found", statusError("HTTP/1.1 404 Not Found"));
        assertEquals("connection failed: proxy authentication not supported", statusError("HTTP/1.1 407 Proxy"));
        assertEquals("connection failed: unknown status code 500", statusError("HTTP/1.1 500 Error"));
        // A status line that holds no code throws StringIndexOutOfBoundsException, not
        // HandshakeException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> CameraPluginHandler.checkHandshakeStatus("HTTP/1.1"));
    }

    @Test
    public void handshakeHeaders() {
        HashMap<String, String> m = new HashMap<>();
        m.put("connection", "upgrade");
        // Header names are looked up in lower case. A missing upgrade header is reported under the
        // name Upgrade.
        assertTrue(assertThrows(HandshakeException.class, () -> CameraPluginHandler.checkHandshakeHeaders(m))
                .getMessage().endsWith(": Upgrade"));
        m.put("upgrade", "websocket");
        // The connection value must be exactly lower-case "upgrade". "Upgrade" is refused and
        // reported under the name Connection.
        m.put("connection", "Upgrade");
        assertTrue(assertThrows(HandshakeException.class, () -> CameraPluginHandler.checkHandshakeHeaders(m))
                .getMessage().endsWith(": Connection"));
        m.put("connection", "upgrade");
        CameraPluginHandler.checkHandshakeHeaders(m);
    }

    /**
     * Has no no-argument constructor, so an instance can come only from allocating without running
     * a constructor.
     */
    static final class NoDefault {
        final int n;

        NoDefault(int n) {
            this.n = n;
        }
    }

    @Test
    public void constructsWithoutConstructor() {
        Object o = new CameraPluginHandler(null, NoDefault.class, NoDefault.class).construct();
        // n is 0, the field default, which shows that no constructor ran.
        assertEquals(0, ((NoDefault) o).n);
    }

    @Test
    public void cacheKeysCompareAllFields() {
        Request r = new Request();
        Policy p = new Policy();
        CacheKey a = new CacheKey(r, p, null);
        // Keys built from the same request, the same policy and a null tag are equal and hash
        // alike. A tag, or a different Policy instance, makes them differ.
        assertEquals(a, new CacheKey(r, p, null));
        assertEquals(a.hashCode(), new CacheKey(r, p, null).hashCode());
        assertNotEquals(a, new CacheKey(r, p, "t"));
        assertNotEquals(a, new CacheKey(r, new Policy(), null));
    }

    @Test
    public void surfaceCallbackStoresTokenByKind() {
        ManagedSurface s = new ManagedSurface();
        DeferrableSurfaceToken t = new DeferrableSurfaceToken();
        // Kind 0 stores the token as the termination token and kind 1 as the close token. Each
        // onClose call returns a label naming which one.
        assertTrue(new DeferrableSurfaceCallback(s, 0).onClose(t).startsWith("DeferrableSurface-termination("));
        assertSame(t, s.terminationToken);
        assertTrue(new DeferrableSurfaceCallback(s, 1).onClose(t).startsWith("DeferrableSurface-close("));
        assertSame(t, s.closeToken);
    }
}
