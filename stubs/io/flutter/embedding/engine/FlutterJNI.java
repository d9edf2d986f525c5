// Stand-in for the engine's native side: records each semantics action dispatched to it.
package io.flutter.embedding.engine;

import io.flutter.view.AccessibilityBridge;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FlutterJNI {
    // One [node id, action, arguments] entry per dispatch, in order.
    public final List<List<Object>> dispatched = new ArrayList<>();

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action, Object args) {
        // Only records the call, while Flutter's FlutterJNI encodes the arguments and sends them
        // to native code.
        dispatched.add(Arrays.asList(nodeId, action, args));
    }
}
