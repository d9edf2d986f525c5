// Stand-in for the path-provider plug-in's channel handler: index picks the api method.
package pathprovider;

import java.util.List;
import messaging.MessageHandler;
import messaging.ReplyHandler;
import messaging.ReplyWrapper;

public record PathProviderHandler(PathProviderService api, int index) implements MessageHandler {
    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        List<?> a = (List<?>) message;
        // A mistyped directory becomes an error reply here; Pigeon's handlers cast outside their
        // try and throw.
        ReplyWrapper.answer(reply, () -> switch (index) {
            case 0 -> api.getTemporaryPath();
            case 1 -> api.getApplicationSupportPath();
            case 2 -> api.getApplicationDocumentsPath();
            case 3 -> api.getApplicationCachePath();
            case 4 -> api.getExternalStoragePath();
            case 5 -> api.getExternalCachePaths();
            default -> api.getExternalStoragePaths((String) a.get(0));
        });
    }
}
