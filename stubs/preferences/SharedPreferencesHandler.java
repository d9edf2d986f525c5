// Stand-in for the shared-preferences plug-in's channel handler: index picks the api method.
package preferences;

import java.util.List;
import messaging.MessageHandler;
import messaging.ReplyHandler;
import messaging.ReplyWrapper;

public record SharedPreferencesHandler(SharedPreferencesService api, int index) implements MessageHandler {
    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        List<?> a = (List<?>) message;
        // Casts run inside answer, so a mistyped argument becomes an error reply; Pigeon's
        // handlers cast outside their try and throw.
        ReplyWrapper.answer(reply, () -> {
            String key = (String) a.get(0);
            return switch (index) {
                case 0 -> api.remove(key);
                case 1 -> api.setBool(key, (Boolean) a.get(1));
                case 2 -> api.setString(key, (String) a.get(1));
                case 3 -> api.setInt(key, ((Number) a.get(1)).longValue());
                case 4 -> api.setDouble(key, (Double) a.get(1));
                case 5 -> api.setEncodedStringList(key, (String) a.get(1));
                case 6 -> api.setDeprecatedStringList(key, (List<String>) a.get(1));
                case 7 -> api.clear(key, (List<String>) a.get(1));
                default -> api.getAll(key, (List<String>) a.get(1));
            };
        });
    }
}
