// Stand-in for the url-launcher plug-in's channel handler: index picks the api method.
package urllauncher;

import java.util.List;
import java.util.Map;
import messaging.MessageHandler;
import messaging.ReplyHandler;
import messaging.ReplyWrapper;

public record UrlLauncherHandler(UrlLauncherService api, int index) implements MessageHandler {
    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        List<?> a = (List<?>) message;
        // Casts run inside answer, so mistyped arguments become error replies; Pigeon's handlers
        // throw instead.
        ReplyWrapper.answer(reply, () -> switch (index) {
            case 0 -> api.canLaunchUrl((String) a.get(0));
            case 1 -> api.launchUrl((String) a.get(0), (Map<String, String>) a.get(1));
            case 2 -> api.openUrlInApp((String) a.get(0), (Boolean) a.get(1), (Map<String, String>) a.get(2));
            case 3 -> api.supportsCustomTabs();
            default -> {
                api.closeWebView();
                yield null;
            }
        });
    }
}
