// Stand-in for the url-launcher plug-in's codec; its calls pass only standard values.
package urllauncher;

import messaging.StandardMessageCodec;

public final class UrlLauncherCodec extends StandardMessageCodec {
    public static final UrlLauncherCodec INSTANCE = new UrlLauncherCodec();
}
