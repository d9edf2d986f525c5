/*
 * Runnable demonstration with an in-memory SharedPreferencesService: main registers it through
 * PluginUtils, sends setString and getAll as encoded messages and prints the decoded replies. The
 * store is a TreeMap, so getAll lists keys in sorted order.
 */
package app;

import app.camera.PluginUtils;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import messaging.MessengerHost;
import preferences.SharedPreferencesCodec;
import preferences.SharedPreferencesService;

/** The engine's side of the shared-preferences plug-in, over an in-memory store. */
public final class Example implements SharedPreferencesService {
    /**
     * Natural ordering makes put with a null key throw NullPointerException.
     */
    private final Map<String, Object> store = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        MessengerHost m = new MessengerHost();
        PluginUtils.setUpSharedPreferences(m, new Example());
        System.out.println("setString -> " + call(m, "setString", "flutter.greeting", "hello"));
        System.out.println("getAll -> " + call(m, "getAll", "flutter.", null));
    }

    // Sends as Dart would; replies come on the task queue.
    private static Object call(MessengerHost m, String method, Object... args) throws Exception {
        var reply = new CompletableFuture<>();
        var codec = SharedPreferencesCodec.INSTANCE;
        // The arguments go as one encoded list; reply.get below blocks with no timeout.
        m.sendMessage("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi." + method,
                codec.encodeMessage(Arrays.asList(args)), bytes -> reply.complete(codec.decodeMessage((ByteBuffer) bytes)));
        return reply.get();
    }

    /**
     * Every setter returns true, whatever value was replaced.
     */
    private Boolean put(String k, Object v) {
        store.put(k, v);
        return true;
    }

    /**
     * True only when the key held a non-null value, since remove returns null otherwise.
     */
    public Boolean remove(String k) { return store.remove(k) != null; }
    public Boolean setBool(String k, Boolean v) { return put(k, v); }
    public Boolean setString(String k, String v) { return put(k, v); }
    public Boolean setInt(String k, Long v) { return put(k, v); }
    public Boolean setDouble(String k, Double v) { return put(k, v); }
    public Boolean setEncodedStringList(String k, String v) { return put(k, v); }
    public Boolean setDeprecatedStringList(String k, List<String> v) { return put(k, v); }

    public Boolean clear(String p, List<String> allow) {
        // Removes exactly the keys getAll would return and answers true even when none matched.
        store.keySet().removeAll(getAll(p, allow).keySet());
        return true;
    }

    public Map<String, Object> getAll(String p, List<String> allow) {
        var all = new TreeMap<>(store);
        // A key survives only if it starts with p and, when allow is non-null, is listed; with
        // prefix flutter. and allow null, flutter.greeting is kept.
        all.keySet().removeIf(k -> !k.startsWith(p) || allow != null && !allow.contains(k));
        return all;
    }
}
