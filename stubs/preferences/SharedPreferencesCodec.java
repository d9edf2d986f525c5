// Stand-in for the shared-preferences plug-in's codec; its calls pass only standard values.
package preferences;

import messaging.StandardMessageCodec;

public final class SharedPreferencesCodec extends StandardMessageCodec {
    public static final SharedPreferencesCodec INSTANCE = new SharedPreferencesCodec();
}
