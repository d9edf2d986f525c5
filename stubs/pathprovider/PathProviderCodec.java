// Stand-in for the path-provider plug-in's codec; its calls pass only standard values.
package pathprovider;

import messaging.StandardMessageCodec;

public final class PathProviderCodec extends StandardMessageCodec {
    public static final PathProviderCodec INSTANCE = new PathProviderCodec();
}
