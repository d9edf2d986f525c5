// Stand-in for the url-launcher plug-in's codec: standard values only.
package urllauncher;

import messaging.StandardMessageCodec;

public final class UrlLauncherCodec extends StandardMessageCodec {
    public static final UrlLauncherCodec INSTANCE = new UrlLauncherCodec();
}
