// Stand-in for the image-picker plug-in's channel handler: index picks the api method.
package imagepicker;

import java.util.List;
import java.util.Map;
import messaging.MessageHandler;
import messaging.ReplyHandler;
import messaging.ReplyWrapper;

public record ImagePickerHandler(ImagePickerService api, int index) implements MessageHandler {
    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        List<?> a = (List<?>) message;
        ReplyWrapper.answer(reply, () -> switch (index) {
            case 0 -> api.pickImages((String) a.get(0), (Map<String, Object>) a.get(1), (Boolean) a.get(2));
            case 1 -> api.pickVideos((String) a.get(0), (Map<String, Object>) a.get(1), (Boolean) a.get(2));
            case 2 -> api.pickMedia((Map<String, Object>) a.get(0), (Boolean) a.get(1));
            default -> api.retrieveLostResults();
        });
    }
}
