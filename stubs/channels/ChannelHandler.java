// Stand-in for the engine's system-channel call handlers: mode 1 deferred components, mode 7 process text.
package channels;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import app.camera2.CameraPluginHandler;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.MessageHandler;
import messaging.ReplyHandler;
import messaging.ReplyWrapper;
import util.Logger;

public final class ChannelHandler implements MessageHandler {
    private final int mode;
    // Its secondary holds the manager (mode 1) or the PackageManager (mode 7).
    private final CameraPluginHandler owner;

    public ChannelHandler(int mode, CameraPluginHandler owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        if (mode == 1) {
            ReplyWrapper.answer(reply, this::deferredComponent);
        } else if ("ProcessText.queryTextActions".equals(((List<?>) message).get(0))) {
            ReplyWrapper.answer(reply, this::queryTextActions);
        } else {
            reply.reply(null);
        }
    }

    // Checked before any method, as no manager is ever set; there is no manager type to run.
    private Object deferredComponent() {
        Logger.checkState("No DeferredComponentManager set", owner.secondary != null);
        return null;
    }

    private Map<String, String> queryTextActions() {
        PackageManager pm = (PackageManager) owner.secondary;
        Map<String, String> actions = new HashMap<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)) {
            actions.put(info.activityInfo.name, info.loadLabel(pm).toString());
        }
        return actions;
    }
}
