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
    private static final List<String> DEFERRED = List.of("installDeferredComponent", "getDeferredComponentInstallState", "uninstallDeferredComponent");

    public final int mode;
    // The role that owns the channel; its secondary holds the manager (mode 1) or PackageManager (mode 7).
    public final CameraPluginHandler owner;

    public ChannelHandler(int mode, CameraPluginHandler owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        String method = (String) ((List<?>) message).get(0);
        if (mode == 7 ? !method.equals("ProcessText.queryTextActions") : !DEFERRED.contains(method)) {
            reply.reply(null);
        } else {
            ReplyWrapper.answer(reply, mode == 7 ? this::queryTextActions : this::deferredComponent);
        }
    }

    // No manager type exists here, so one that is set would have nothing further to run.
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
