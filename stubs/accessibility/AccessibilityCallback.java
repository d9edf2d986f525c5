// Stand-in for the engine's "flutter/accessibility" handler: a message
// {nodeId, action, args?} becomes a semantics action on the engine.
package accessibility;

import app.camera2.CameraPluginHandler;
import io.flutter.view.AccessibilityBridge;
import java.io.Serializable;
import java.util.Map;
import messaging.MessageHandler;
import messaging.ReplyHandler;

public final class AccessibilityCallback implements MessageHandler {
    public final CameraPluginHandler owner;

    public AccessibilityCallback(CameraPluginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        Map<?, ?> m = (Map<?, ?>) message;
        int nodeId = (Integer) m.get("nodeId");
        AccessibilityBridge.Action action = AccessibilityBridge.Action.valueOf((String) m.get("action"));
        Object args = m.get("args");
        if (args == null) {
            owner.dispatchSemanticsAction(nodeId, action);
        } else {
            owner.dispatchSemanticsActionWithArgs(nodeId, action, (Serializable) args);
        }
        reply.reply(null);
    }
}
