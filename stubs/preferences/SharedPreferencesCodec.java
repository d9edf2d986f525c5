// Stand-in for the shared-preferences plug-in's codec: standard values only.
package preferences;

import messaging.StandardMessageCodec;

public final class SharedPreferencesCodec extends StandardMessageCodec {
    public static final SharedPreferencesCodec INSTANCE = new SharedPreferencesCodec();
}
