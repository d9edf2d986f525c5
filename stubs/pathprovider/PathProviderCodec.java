// Stand-in for the path-provider plug-in's codec: standard values only.
package pathprovider;

import messaging.StandardMessageCodec;

public final class PathProviderCodec extends StandardMessageCodec {
    public static final PathProviderCodec INSTANCE = new PathProviderCodec();
}
