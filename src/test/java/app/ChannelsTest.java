/*
 * Robolectric tests of message channels end to end: a basic channel on a task queue, the plug-in
 * API channels that PluginUtils sets up over proxy services, and the engine's system channels.
 * Each call goes through call, which sends a message and blocks for the decoded reply.
 */
package app;

import static app.camera.PluginUtils.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.*;
import app.camera2.CameraPluginHandler;
import java.util.*;
import java.util.concurrent.*;
import messaging.*;
import org.junit.Test;
import org.robolectric.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
  /**
   * Names of the proxy methods invoked, in call order, across every api proxy.
   */
  List<String> calls = new ArrayList<>();

  Object call(MessengerHost h, String n, Object m) throws Exception {
    var f = new CompletableFuture<>();
    new CameraPluginHandler(h, n, StandardMessageCodec.INSTANCE).send(m, f::complete);
    // Waits at most five seconds; a channel that never replies fails with TimeoutException.
    return f.get(5, TimeUnit.SECONDS);
  }

  <T> T api(Class<T> c) {
    // Proxy for any service interface: it records the method name, throws RuntimeException bad
    // when the first argument is bad, and answers by return type: p for String, true for Boolean,
    // an empty map for Map, null otherwise.
    return (T) java.lang.reflect.Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, (p, m, a) -> {
      calls.add(m.getName());
      if (a != null && "bad".equals(a[0])) throw new RuntimeException("bad");
      return Map.of(String.class, "p", Boolean.class, true, Map.class, Map.of()).get(m.getReturnType());
    });
  }

  @Test public void messageChannel() throws Exception {
    var h = new MessengerHost();
    var ch = new CameraPluginHandler(h, "c", StandardMessageCodec.INSTANCE, h.createTaskQueue(), 21);
    ch.setHandler((m, r) -> r.reply(List.of(m, Thread.currentThread().getName())));
    var m = Arrays.asList(1, 2L, 1.5, null, true, Map.of("k", "s"));
    // Passes only if the codec keeps Integer and Long apart and the handler runs on the thread
    // named task-queue.
    assertEquals(List.of(m, "task-queue"), call(h, "c", m));
  }

  @Test public void pluginChannels() throws Exception {
    var h = new MessengerHost();
    String p = "dev.flutter.pigeon.", prefs = p + "shared_preferences_android.SharedPreferencesApi.setString",
        url = p + "url_launcher_android.UrlLauncherApi.canLaunchUrl";
    setUpImagePicker(h, api(imagepicker.ImagePickerService.class));
    setUpPathProvider(h, api(pathprovider.PathProviderService.class));
    setUpSharedPreferences(h, api(preferences.SharedPreferencesService.class));
    setUpUrlLauncher(h, api(urllauncher.UrlLauncherService.class));
    // Successful replies arrive as one-element lists, while the failing setString arrives as class
    // name, message and null details.
    assertEquals("[{}][p][true][true][RuntimeException, bad, null]", "" + call(h, p + "image_picker_android.ImagePickerApi.retrieveLostResults", null)
        + call(h, p + "path_provider_android.PathProviderApi.getTemporaryPath", null) + call(h, prefs, List.of("k", "v"))
        + call(h, url, List.of("u")) + call(h, prefs, List.of("bad", "v")));
    assertEquals("[retrieveLostResults, getTemporaryPath, setString, canLaunchUrl, setString]", calls + "");
    // Passing null unregisters the handler, so the same call then gets a null reply.
    setUpSharedPreferences(h, null);
    assertNull(call(h, prefs, List.of("k", "v")));
  }

  @Test public void systemChannels() throws Exception {
    var e = new engine.EngineBridge();
    var jni = new io.flutter.embedding.engine.FlutterJNI();
    new CameraPluginHandler(e, jni);
    String a = "flutter/accessibility";
    call(e, a, Map.of("nodeId", 3, "action", "TAP"));
    call(e, a, Map.of("nodeId", 4, "action", "SET_TEXT", "args", "hi"));
    // A message without args reaches the engine with null in that place.
    assertEquals("[[3, TAP, null], [4, SET_TEXT, hi]]", jni.dispatched + "");
    new CameraPluginHandler(e);
    assertEquals("[IllegalStateException, No DeferredComponentManager set, null]", call(e, "flutter/deferredcomponent", List.of("x", 1)) + "");
    var pm = RuntimeEnvironment.getApplication().getPackageManager();
    var ri = new ResolveInfo();
    ri.activityInfo = new ActivityInfo();
    ri.activityInfo.name = "a.Tr";
    ri.nonLocalizedLabel = "Tr";
    // One activity answers PROCESS_TEXT for text/plain, so the query maps its class name to its
    // label.
    Shadows.shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), ri);
    new CameraPluginHandler(e, pm);
    String t = "flutter/processtext";
    assertEquals("[{a.Tr=Tr}]", call(e, t, List.of("ProcessText.queryTextActions", 1)) + "");
    // An unknown method gets a null reply.
    assertNull(call(e, t, List.of("x", 1)));
  }
}
